/*
 * Builds a ModelEntity table between startModelEntity and endModelEntity. The id and last property
 * id are IdUid structs written with addStruct, so each must be built with
 * PrinterCommandsB.createIdUid immediately before its add call. The name, properties and relations
 * offsets must exist before the table starts.
 */
package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

/** ObjectBox's FlatBuffers table ModelEntity (io.objectbox.model). */
public final class PrinterCommandsD extends Table {
  public static void addFlags(FlatBufferBuilder builder, long n) {
    // The flags keep only the low 32 bits of the long.
    builder.addInt(5, (int) n, 0);
  }

  public static void addId(FlatBufferBuilder builder, int idOffset) {
    builder.addStruct(0, idOffset, 0);
  }

  public static void addLastPropertyId(FlatBufferBuilder builder, int lastPropertyIdOffset) {
    builder.addStruct(3, lastPropertyIdOffset, 0);
  }

  public static void addName(FlatBufferBuilder builder, int nameOffset) {
    builder.addOffset(1, nameOffset, 0);
  }

  public static void addProperties(FlatBufferBuilder builder, int propertiesOffset) {
    builder.addOffset(2, propertiesOffset, 0);
  }

  public static void addRelations(FlatBufferBuilder builder, int relationsOffset) {
    builder.addOffset(4, relationsOffset, 0);
  }

  public static int endModelEntity(FlatBufferBuilder builder) {
    // Returns endTable() unchanged.
    return builder.endTable();
  }

  /**
   * This class uses slots 0 through 5 of the seven, and slot 6 stays unset.
   */
  public static void startModelEntity(FlatBufferBuilder builder) {
    // Has no arguments besides the builder, and the call is startTable(7).
    builder.startTable(7);
  }
}

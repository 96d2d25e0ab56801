package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

/** ObjectBox's FlatBuffers table Model (io.objectbox.model). */
public final class PrinterCommandsC extends Table {
  /**
   * The first argument is distinct among this class's methods.
   */
  public static void addEntities(FlatBufferBuilder builder, int entitiesOffset) {
    builder.addOffset((int) 3, (int) entitiesOffset, (int) 0);
  }

  public static void addLastEntityId(FlatBufferBuilder builder, int lastEntityIdOffset) {
    builder.addStruct((int) 4, (int) lastEntityIdOffset, (int) 0);
  }

  public static void addLastIndexId(FlatBufferBuilder builder, int lastIndexIdOffset) {
    builder.addStruct((int) 5, (int) lastIndexIdOffset, (int) 0);
  }

  public static void addLastRelationId(FlatBufferBuilder builder, int lastRelationIdOffset) {
    builder.addStruct((int) 7, (int) lastRelationIdOffset, (int) 0);
  }

  public static void addModelVersion(FlatBufferBuilder builder, long n) {
    // The (int) cast truncates n to its low 32 bits.
    builder.addInt((int) 0, (int) n, (int) 0);
  }

  public static void addName(FlatBufferBuilder builder, int nameOffset) {
    builder.addOffset((int) 1, (int) nameOffset, (int) 0);
  }

  public static void addVersion(FlatBufferBuilder builder, long version) {
    builder.addLong((int) 2, (long) version, (long) 0);
  }

  public static int endModel(FlatBufferBuilder builder) {
    // Returns endTable() unchanged.
    return builder.endTable();
  }

  public static void startModel(FlatBufferBuilder builder) {
    // This is the same call as PrinterCommandsE.startModelProperty, startTable(9).
    builder.startTable((int) 9);
  }
}

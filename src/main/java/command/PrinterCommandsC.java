/*
 * Builds a Model table: call startModel, then the add methods, then endModel to get its offset.
 * The name and entities offsets must be created before startModel. The three last-id fields take
 * struct offsets, and addStruct needs each struct serialized inline immediately before its add
 * call.
 */
package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

/** ObjectBox's FlatBuffers table Model (io.objectbox.model). */
public final class PrinterCommandsC extends Table {
  public static void addEntities(FlatBufferBuilder builder, int entitiesOffset) {
    builder.addOffset(3, entitiesOffset, 0);
  }

  public static void addLastEntityId(FlatBufferBuilder builder, int lastEntityIdOffset) {
    builder.addStruct(4, lastEntityIdOffset, 0);
  }

  public static void addLastIndexId(FlatBufferBuilder builder, int lastIndexIdOffset) {
    builder.addStruct(5, lastIndexIdOffset, 0);
  }

  public static void addLastRelationId(FlatBufferBuilder builder, int lastRelationIdOffset) {
    builder.addStruct(7, lastRelationIdOffset, 0);
  }

  /**
   * The model version is narrowed to int here, while version at slot 2 keeps all 64 bits.
   */
  public static void addModelVersion(FlatBufferBuilder builder, long n) {
    builder.addInt(0, (int) n, 0);
  }

  public static void addName(FlatBufferBuilder builder, int nameOffset) {
    builder.addOffset(1, nameOffset, 0);
  }

  public static void addVersion(FlatBufferBuilder builder, long version) {
    builder.addLong(2, version, 0);
  }

  public static int endModel(FlatBufferBuilder builder) {
    // Returns endTable() unchanged.
    return builder.endTable();
  }

  /**
   * Of the 9 slots, this class writes 0 through 5 and 7, leaving slots 6 and 8 unset.
   */
  public static void startModel(FlatBufferBuilder builder) {
    // This is the same call as PrinterCommandsE.startModelProperty, startTable(9).
    builder.startTable(9);
  }
}

/*
 * Builds a ModelProperty table between startModelProperty and endModelProperty. The id and indexId
 * fields are IdUid structs that must be serialized inline right before their add call. The name,
 * nameSecondary, targetEntity and virtualTarget offsets must be created before the table starts.
 * The numeric fields are narrowed by casts.
 */
package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

/** ObjectBox's FlatBuffers table ModelProperty (io.objectbox.model). */
public final class PrinterCommandsE extends Table {
  public static void addFlags(FlatBufferBuilder builder, long flags) {
    builder.addInt(3, (int) flags, 0);
  }

  public static void addId(FlatBufferBuilder builder, int idOffset) {
    builder.addStruct(0, idOffset, 0);
  }

  public static void addIndexId(FlatBufferBuilder builder, int indexIdOffset) {
    builder.addStruct(4, indexIdOffset, 0);
  }

  public static void addMaxIndexValueLength(FlatBufferBuilder builder, long maxIndexValueLength) {
    // A length above Integer.MAX_VALUE wraps when cast to int; for example, 2^32 + 5 is stored as
    // 5.
    builder.addInt(8, (int) maxIndexValueLength, 0);
  }

  public static void addName(FlatBufferBuilder builder, int nameOffset) {
    builder.addOffset(1, nameOffset, 0);
  }

  public static void addNameSecondary(FlatBufferBuilder builder, int nameSecondaryOffset) {
    builder.addOffset(7, nameSecondaryOffset, 0);
  }

  public static void addTargetEntity(FlatBufferBuilder builder, int targetEntityOffset) {
    builder.addOffset(5, targetEntityOffset, 0);
  }

  public static void addType(FlatBufferBuilder builder, int type) {
    // Only the low 16 bits of type are kept; for example, 65536 + 9 is stored as 9.
    builder.addShort(2, (short) type, 0);
  }

  public static void addVirtualTarget(FlatBufferBuilder builder, int virtualTargetOffset) {
    builder.addOffset(6, virtualTargetOffset, 0);
  }

  public static int endModelProperty(FlatBufferBuilder builder) {
    // Returns endTable() unchanged.
    return builder.endTable();
  }

  /**
   * This class writes all nine slots, 0 through 8.
   */
  public static void startModelProperty(FlatBufferBuilder builder) {
    // This is the same call as PrinterCommandsC.startModel, startTable(9).
    builder.startTable(9);
  }
}

package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

/** ObjectBox's FlatBuffers table ModelProperty (io.objectbox.model). */
public final class PrinterCommandsE extends Table {
  /**
   * The first argument is distinct among this class's methods. The (int) casts keep only the low
   * 32 bits.
   */
  public static void addFlags(FlatBufferBuilder builder, long flags) {
    builder.addInt((int) 3, (int) flags, (int) 0);
  }

  public static void addId(FlatBufferBuilder builder, int idOffset) {
    builder.addStruct((int) 0, (int) idOffset, (int) 0);
  }

  public static void addIndexId(FlatBufferBuilder builder, int indexIdOffset) {
    builder.addStruct((int) 4, (int) indexIdOffset, (int) 0);
  }

  public static void addMaxIndexValueLength(FlatBufferBuilder builder, long maxIndexValueLength) {
    builder.addInt((int) 8, (int) maxIndexValueLength, (int) 0);
  }

  public static void addName(FlatBufferBuilder builder, int nameOffset) {
    builder.addOffset((int) 1, (int) nameOffset, (int) 0);
  }

  public static void addNameSecondary(FlatBufferBuilder builder, int nameSecondaryOffset) {
    builder.addOffset((int) 7, (int) nameSecondaryOffset, (int) 0);
  }

  public static void addTargetEntity(FlatBufferBuilder builder, int targetEntityOffset) {
    builder.addOffset((int) 5, (int) targetEntityOffset, (int) 0);
  }

  public static void addType(FlatBufferBuilder builder, int type) {
    // The (short) cast keeps only the low 16 bits, so 70000 becomes 4464.
    builder.addShort((int) 2, (short) type, (short) 0);
  }

  public static void addVirtualTarget(FlatBufferBuilder builder, int virtualTargetOffset) {
    builder.addOffset((int) 6, (int) virtualTargetOffset, (int) 0);
  }

  public static int endModelProperty(FlatBufferBuilder builder) {
    // Returns endTable() unchanged.
    return builder.endTable();
  }

  public static void startModelProperty(FlatBufferBuilder builder) {
    // This is the same call as PrinterCommandsC.startModel, startTable(9).
    builder.startTable((int) 9);
  }
}

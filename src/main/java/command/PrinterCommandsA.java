package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

public final class PrinterCommandsA extends Table {
  /**
   * Each setter passes its own fixed first argument, and no two setters in this class share one.
   * The (int) cast keeps only the low 32 bits, so 0x100000005L becomes 5.
   */
  public static void setFeedLength(FlatBufferBuilder _CommandBuilder, long len) {
    _CommandBuilder.addInt((int) 12, (int) len, (int) 0);
  }

  public static void setMode(FlatBufferBuilder _CommandBuilder, int mode) {
    _CommandBuilder.addOffset((int) 0, (int) mode, (int) 0);
  }

  public static void setSpacing(FlatBufferBuilder _CommandBuilder, long n) {
    _CommandBuilder.addInt((int) 3, (int) n, (int) 0);
  }

  public static void setMargin(FlatBufferBuilder _CommandBuilder, long cols) {
    _CommandBuilder.addLong((int) 2, (long) cols, (long) 0);
  }

  public static void setTabStop(FlatBufferBuilder _CommandBuilder, long n) {
    _CommandBuilder.addInt((int) 4, (int) n, (int) 0);
  }

  public static void setAutoFeed(FlatBufferBuilder _CommandBuilder, boolean cancel) {
    // The third argument is always false for the boolean setters.
    _CommandBuilder.addBoolean((int) 11, (boolean) cancel, (boolean) false);
  }

  public static void setBold(FlatBufferBuilder _CommandBuilder, boolean cancel) {
    _CommandBuilder.addBoolean((int) 8, (boolean) cancel, (boolean) false);
  }

  public static void setUnderline(FlatBufferBuilder _CommandBuilder, boolean cancel) {
    _CommandBuilder.addBoolean((int) 9, (boolean) cancel, (boolean) false);
  }

  public static void setCharSize(FlatBufferBuilder _CommandBuilder, int size) {
    // The (short) cast keeps only the low 16 bits, so 70000 becomes 4464.
    _CommandBuilder.addShort((int) 5, (short) size, (short) 0);
  }

  public static void setLineSpacing(FlatBufferBuilder _CommandBuilder, long n) {
    _CommandBuilder.addLong((int) 6, (long) n, (long) 0);
  }

  public static int readStatus(FlatBufferBuilder _CommandBuilder) {
    // Returns endTable() unchanged.
    return _CommandBuilder.endTable();
  }

  public static void reset(FlatBufferBuilder _CommandBuilder) {
    _CommandBuilder.startTable((int) 13);
  }
}

package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

public final class PrinterCommandsD extends Table {
  /**
   * The first argument is distinct among this class's methods. The (int) cast keeps n's low 32
   * bits.
   */
  public static void setPitch(FlatBufferBuilder _CommandBuilder, long n) {
    _CommandBuilder.addInt((int) 5, (int) n, (int) 0);
  }

  public static void setPosition(FlatBufferBuilder _CommandBuilder, int x) {
    _CommandBuilder.addStruct((int) 0, (int) x, (int) 0);
  }

  public static void setLeftMargin(FlatBufferBuilder _CommandBuilder, int x) {
    _CommandBuilder.addStruct((int) 3, (int) x, (int) 0);
  }

  public static void setPrintMode(FlatBufferBuilder _CommandBuilder, int mode) {
    _CommandBuilder.addOffset((int) 1, (int) mode, (int) 0);
  }

  public static void setLineFeed(FlatBufferBuilder _CommandBuilder, int x) {
    _CommandBuilder.addOffset((int) 2, (int) x, (int) 0);
  }

  public static void setRotation(FlatBufferBuilder _CommandBuilder, int rotation) {
    _CommandBuilder.addOffset((int) 4, (int) rotation, (int) 0);
  }

  public static int readStatusD(FlatBufferBuilder _CommandBuilder) {
    // Returns endTable() unchanged.
    return _CommandBuilder.endTable();
  }

  public static void feedPaper(FlatBufferBuilder _CommandBuilder) {
    // Has no arguments besides the builder, and the call is startTable(7).
    _CommandBuilder.startTable((int) 7);
  }
}

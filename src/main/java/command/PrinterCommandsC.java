package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

public final class PrinterCommandsC extends Table {
  /**
   * The first argument is distinct among this class's methods.
   */
  public static void setAlignment(FlatBufferBuilder _CommandBuilder, int align) {
    _CommandBuilder.addOffset((int) 3, (int) align, (int) 0);
  }

  public static void setFontStyle(FlatBufferBuilder _CommandBuilder, int style) {
    _CommandBuilder.addStruct((int) 4, (int) style, (int) 0);
  }

  public static void setDensity(FlatBufferBuilder _CommandBuilder, int x) {
    _CommandBuilder.addStruct((int) 5, (int) x, (int) 0);
  }

  public static void setInverse(FlatBufferBuilder _CommandBuilder, int x) {
    _CommandBuilder.addStruct((int) 7, (int) x, (int) 0);
  }

  public static void setWidth(FlatBufferBuilder _CommandBuilder, long n) {
    // The (int) cast truncates n to its low 32 bits.
    _CommandBuilder.addInt((int) 0, (int) n, (int) 0);
  }

  public static void setCodepage(FlatBufferBuilder _CommandBuilder, int codepage) {
    _CommandBuilder.addOffset((int) 1, (int) codepage, (int) 0);
  }

  public static void setHeight(FlatBufferBuilder _CommandBuilder, long n) {
    _CommandBuilder.addLong((int) 2, (long) n, (long) 0);
  }

  public static int readStatusC(FlatBufferBuilder _CommandBuilder) {
    // Returns endTable() unchanged.
    return _CommandBuilder.endTable();
  }

  public static void cut(FlatBufferBuilder _CommandBuilder) {
    // This is the same call as PrinterCommandsE.flush, startTable(9).
    _CommandBuilder.startTable((int) 9);
  }
}

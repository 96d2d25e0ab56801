package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

public final class PrinterCommandsE extends Table {
  /**
   * The first argument is distinct among this class's methods. The (int) casts keep only the low
   * 32 bits.
   */
  public static void setDotSize(FlatBufferBuilder _CommandBuilder, long size) {
    _CommandBuilder.addInt((int) 3, (int) size, (int) 0);
  }

  public static void setPrintDensity(FlatBufferBuilder _CommandBuilder, int density) {
    _CommandBuilder.addStruct((int) 0, (int) density, (int) 0);
  }

  public static void setTextAlign(FlatBufferBuilder _CommandBuilder, int align) {
    _CommandBuilder.addStruct((int) 4, (int) align, (int) 0);
  }

  public static void setPaperWidth(FlatBufferBuilder _CommandBuilder, long width) {
    _CommandBuilder.addInt((int) 8, (int) width, (int) 0);
  }

  public static void setCharSpacing(FlatBufferBuilder _CommandBuilder, int spacing) {
    _CommandBuilder.addOffset((int) 1, (int) spacing, (int) 0);
  }

  public static void setLineHeight(FlatBufferBuilder _CommandBuilder, int height) {
    _CommandBuilder.addOffset((int) 7, (int) height, (int) 0);
  }

  public static void setFontSize(FlatBufferBuilder _CommandBuilder, int size) {
    _CommandBuilder.addOffset((int) 5, (int) size, (int) 0);
  }

  public static void setCut(FlatBufferBuilder _CommandBuilder, int cut) {
    // The (short) cast keeps only the low 16 bits, so 70000 becomes 4464.
    _CommandBuilder.addShort((int) 2, (short) cut, (short) 0);
  }

  public static void setKerning(FlatBufferBuilder _CommandBuilder, int x) {
    _CommandBuilder.addOffset((int) 6, (int) x, (int) 0);
  }

  public static int readStatusE(FlatBufferBuilder _CommandBuilder) {
    // Returns endTable() unchanged.
    return _CommandBuilder.endTable();
  }

  public static void flush(FlatBufferBuilder _CommandBuilder) {
    // This is the same call as PrinterCommandsC.cut, startTable(9).
    _CommandBuilder.startTable((int) 9);
  }
}

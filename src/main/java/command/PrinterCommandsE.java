package command;

import n4.a_2;
import n4.c_2;

public final class PrinterCommandsE extends c_2 {
  /**
   * The first argument is distinct among this class's methods. The (int) casts keep only the low
   * 32 bits.
   */
  public static void setDotSize(a_2 _CommandBuilder, long size) {
    _CommandBuilder.f((int) 3, (int) size, (int) 0);
  }

  public static void setPrintDensity(a_2 _CommandBuilder, int density) {
    _CommandBuilder.m((int) 0, (int) density, (int) 0);
  }

  public static void setTextAlign(a_2 _CommandBuilder, int align) {
    _CommandBuilder.m((int) 4, (int) align, (int) 0);
  }

  public static void setPaperWidth(a_2 _CommandBuilder, long width) {
    _CommandBuilder.f((int) 8, (int) width, (int) 0);
  }

  public static void setCharSpacing(a_2 _CommandBuilder, int spacing) {
    _CommandBuilder.j((int) 1, (int) spacing, (int) 0);
  }

  public static void setLineHeight(a_2 _CommandBuilder, int height) {
    _CommandBuilder.j((int) 7, (int) height, (int) 0);
  }

  public static void setFontSize(a_2 _CommandBuilder, int size) {
    _CommandBuilder.j((int) 5, (int) size, (int) 0);
  }

  public static void setCut(a_2 _CommandBuilder, int cut) {
    // The (short) cast keeps only the low 16 bits, so 70000 becomes 4464.
    _CommandBuilder.k((int) 2, (short) cut, (short) 0);
  }

  public static void setKerning(a_2 _CommandBuilder, int x) {
    _CommandBuilder.j((int) 6, (int) x, (int) 0);
  }

  public static int readStatusE(a_2 _CommandBuilder) {
    // Returns p() unchanged.
    return _CommandBuilder.p();
  }

  public static void flush(a_2 _CommandBuilder) {
    // This is the same call as PrinterCommandsC.cut, I(9).
    _CommandBuilder.I((int) 9);
  }
}

package command;

import n4.a_2;
import n4.c_2;

public final class PrinterCommandsC extends c_2 {
  /**
   * The first argument is distinct among this class's methods.
   */
  public static void setAlignment(a_2 _CommandBuilder, int align) {
    _CommandBuilder.j((int) 3, (int) align, (int) 0);
  }

  public static void setFontStyle(a_2 _CommandBuilder, int style) {
    _CommandBuilder.m((int) 4, (int) style, (int) 0);
  }

  public static void setDensity(a_2 _CommandBuilder, int x) {
    _CommandBuilder.m((int) 5, (int) x, (int) 0);
  }

  public static void setInverse(a_2 _CommandBuilder, int x) {
    _CommandBuilder.m((int) 7, (int) x, (int) 0);
  }

  public static void setWidth(a_2 _CommandBuilder, long n) {
    // The (int) cast truncates n to its low 32 bits.
    _CommandBuilder.f((int) 0, (int) n, (int) 0);
  }

  public static void setCodepage(a_2 _CommandBuilder, int codepage) {
    _CommandBuilder.j((int) 1, (int) codepage, (int) 0);
  }

  public static void setHeight(a_2 _CommandBuilder, long n) {
    _CommandBuilder.g((int) 2, (long) n, (long) 0);
  }

  public static int readStatusC(a_2 _CommandBuilder) {
    // Returns p() unchanged.
    return _CommandBuilder.p();
  }

  public static void cut(a_2 _CommandBuilder) {
    // This is the same call as PrinterCommandsE.flush, I(9).
    _CommandBuilder.I((int) 9);
  }
}

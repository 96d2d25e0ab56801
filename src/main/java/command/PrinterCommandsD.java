package command;

import n4.a_2;
import n4.c_2;

public final class PrinterCommandsD extends c_2 {
  /**
   * The first argument is distinct among this class's methods. The (int) cast keeps n's low 32
   * bits.
   */
  public static void setPitch(a_2 _CommandBuilder, long n) {
    _CommandBuilder.f((int) 5, (int) n, (int) 0);
  }

  public static void setPosition(a_2 _CommandBuilder, int x) {
    _CommandBuilder.m((int) 0, (int) x, (int) 0);
  }

  public static void setLeftMargin(a_2 _CommandBuilder, int x) {
    _CommandBuilder.m((int) 3, (int) x, (int) 0);
  }

  public static void setPrintMode(a_2 _CommandBuilder, int mode) {
    _CommandBuilder.j((int) 1, (int) mode, (int) 0);
  }

  public static void setLineFeed(a_2 _CommandBuilder, int x) {
    _CommandBuilder.j((int) 2, (int) x, (int) 0);
  }

  public static void setRotation(a_2 _CommandBuilder, int rotation) {
    _CommandBuilder.j((int) 4, (int) rotation, (int) 0);
  }

  public static int readStatusD(a_2 _CommandBuilder) {
    // Returns p() unchanged.
    return _CommandBuilder.p();
  }

  public static void feedPaper(a_2 _CommandBuilder) {
    // Has no arguments besides the builder, and the call is I(7).
    _CommandBuilder.I((int) 7);
  }
}

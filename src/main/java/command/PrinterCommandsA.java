package command;

import n4.a_2;
import n4.c_2;

public final class PrinterCommandsA extends c_2 {
  /**
   * Each setter passes its own fixed first argument, and no two setters in this class share one.
   * The (int) cast keeps only the low 32 bits, so 0x100000005L becomes 5.
   */
  public static void setFeedLength(a_2 _CommandBuilder, long len) {
    _CommandBuilder.f((int) 12, (int) len, (int) 0);
  }

  public static void setMode(a_2 _CommandBuilder, int mode) {
    _CommandBuilder.j((int) 0, (int) mode, (int) 0);
  }

  public static void setSpacing(a_2 _CommandBuilder, long n) {
    _CommandBuilder.f((int) 3, (int) n, (int) 0);
  }

  public static void setMargin(a_2 _CommandBuilder, long cols) {
    _CommandBuilder.g((int) 2, (long) cols, (long) 0);
  }

  public static void setTabStop(a_2 _CommandBuilder, long n) {
    _CommandBuilder.f((int) 4, (int) n, (int) 0);
  }

  public static void setAutoFeed(a_2 _CommandBuilder, boolean cancel) {
    // The third argument is always false for the boolean setters.
    _CommandBuilder.b((int) 11, (boolean) cancel, (boolean) false);
  }

  public static void setBold(a_2 _CommandBuilder, boolean cancel) {
    _CommandBuilder.b((int) 8, (boolean) cancel, (boolean) false);
  }

  public static void setUnderline(a_2 _CommandBuilder, boolean cancel) {
    _CommandBuilder.b((int) 9, (boolean) cancel, (boolean) false);
  }

  public static void setCharSize(a_2 _CommandBuilder, int size) {
    // The (short) cast keeps only the low 16 bits, so 70000 becomes 4464.
    _CommandBuilder.k((int) 5, (short) size, (short) 0);
  }

  public static void setLineSpacing(a_2 _CommandBuilder, long n) {
    _CommandBuilder.g((int) 6, (long) n, (long) 0);
  }

  public static int readStatus(a_2 _CommandBuilder) {
    // Returns p() unchanged.
    return _CommandBuilder.p();
  }

  public static void reset(a_2 _CommandBuilder) {
    _CommandBuilder.I((int) 13);
  }
}

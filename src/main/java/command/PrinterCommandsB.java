package command;

import n4.a_2;
import n4.b_2;

public final class PrinterCommandsB extends b_2 {
  /**
   * Content is passed before type, and x()'s result is returned. The (int) casts drop the high
   * bits of both longs.
   */
  public static int printBarcode(a_2 _CommandBuilder, long type,
      long content) {
    _CommandBuilder.z((int) 8, (int) 16);
    _CommandBuilder.D((long) content);
    _CommandBuilder.y((int) 4);
    _CommandBuilder.C((int) type);
		return _CommandBuilder.x();
  }
}

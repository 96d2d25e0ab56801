package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Struct;

public final class PrinterCommandsB extends Struct {
  /**
   * Content is passed before type, and offset()'s result is returned. The (int) casts drop the high
   * bits of both longs.
   */
  public static int printBarcode(FlatBufferBuilder _CommandBuilder, long type,
      long content) {
    _CommandBuilder.prep((int) 8, (int) 16);
    _CommandBuilder.putLong((long) content);
    _CommandBuilder.pad((int) 4);
    _CommandBuilder.putInt((int) type);
		return _CommandBuilder.offset();
  }
}

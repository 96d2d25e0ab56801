package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Struct;

/** ObjectBox's FlatBuffers struct IdUid (io.objectbox.model). */
public final class PrinterCommandsB extends Struct {
  /**
   * The uid is put before the id, and offset()'s result is returned. The (int) cast drops the high
   * bits of the id.
   */
  public static int createIdUid(FlatBufferBuilder builder, long id,
      long uid) {
    builder.prep(8, 16);
    builder.putLong(uid);
    builder.pad(4);
    builder.putInt((int) id);
		return builder.offset();
  }
}

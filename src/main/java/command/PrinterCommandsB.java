package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Struct;

/** ObjectBox's FlatBuffers struct IdUid (io.objectbox.model). */
public final class PrinterCommandsB extends Struct {
  /**
   * The uid is put before the id, and offset()'s result is returned. The (int) casts drop the high
   * bits of both longs.
   */
  public static int createIdUid(FlatBufferBuilder builder, long id,
      long uid) {
    builder.prep((int) 8, (int) 16);
    builder.putLong((long) uid);
    builder.pad((int) 4);
    builder.putInt((int) id);
		return builder.offset();
  }
}

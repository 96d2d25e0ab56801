/*
 * Static helpers that write one FlatStoreOptions table into a FlatBufferBuilder. A caller calls
 * startFlatStoreOptions, then any of the add methods, then endFlatStoreOptions, whose result is
 * the finished table's offset. Each add writes to a fixed slot. A value equal to its default (0 or
 * false) is left out unless the builder forces defaults.
 */
package command;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

/** ObjectBox's FlatBuffers table FlatStoreOptions (io.objectbox.config), an older slot layout. */
public final class PrinterCommandsA extends Table {
  public static void addDebugFlags(FlatBufferBuilder builder, long debugFlags) {
    // The long is narrowed to int, so only its low 32 bits are stored; the other (int) casts in
    // this class behave the same way.
    builder.addInt(12, (int) debugFlags, 0);
  }

  public static void addDirectoryPath(FlatBufferBuilder builder, int directoryPathOffset) {
    builder.addOffset(0, directoryPathOffset, 0);
  }

  public static void addFileMode(FlatBufferBuilder builder, long fileMode) {
    builder.addInt(3, (int) fileMode, 0);
  }

  public static void addMaxDbSizeInKbyte(FlatBufferBuilder builder, long maxDbSizeInKbyte) {
    builder.addLong(2, maxDbSizeInKbyte, 0);
  }

  public static void addMaxReaders(FlatBufferBuilder builder, long maxReaders) {
    builder.addInt(4, (int) maxReaders, 0);
  }

  public static void addReadOnly(FlatBufferBuilder builder, boolean readOnly) {
    builder.addBoolean(11, readOnly, false);
  }

  public static void addSkipReadSchema(FlatBufferBuilder builder, boolean skipReadSchema) {
    builder.addBoolean(8, skipReadSchema, false);
  }

  public static void addUsePreviousCommit(FlatBufferBuilder builder, boolean usePreviousCommit) {
    builder.addBoolean(9, usePreviousCommit, false);
  }

  public static void addValidateOnOpenPages(FlatBufferBuilder builder, int validateOnOpenPages) {
    // Only the low 16 bits survive the cast to short; for example, 65537 is stored as 1.
    builder.addShort(5, (short) validateOnOpenPages, 0);
  }

  public static void addValidateOnOpenPageLimit(FlatBufferBuilder builder, long validateOnOpenPageLimit) {
    builder.addLong(6, validateOnOpenPageLimit, 0);
  }

  public static int endFlatStoreOptions(FlatBufferBuilder builder) {
    // Returns endTable() unchanged.
    return builder.endTable();
  }

  public static void startFlatStoreOptions(FlatBufferBuilder builder) {
    // This reserves slots 0 through 12. Slot 12 is the highest one written, and slots 1, 7 and 10
    // are never set by this class.
    builder.startTable(13);
  }
}

/*
 * Builds a FlatBuffers model-entity table with the PrinterCommandsD and PrinterCommandsB builders,
 * then reads it back through a small Table subclass that looks fields up by vtable slot. This
 * checks that each setter wrote to its expected slot and byte offset.
 */
package command;

import static org.junit.Assert.assertEquals;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class PrinterCommandsTest {

    /** Reads the fields of a finished root table by slot. */
    private static final class Fields extends Table {
        Fields(byte[] data) {
            // FlatBuffers data is little-endian, and the first four bytes of a finished buffer
            // hold the offset of the root table.
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            __reset(buffer.getInt(0), buffer);
        }

        private int at(int slot) {
            // Vtable entries follow two 2-byte header fields, the vtable size and the table size,
            // so slot n sits at vtable offset 4 + 2n; for slot 5 that is 14.
            return bb_pos + __offset(4 + 2 * slot);
        }

        int intAt(int slot, int plus) {
            return bb.getInt(at(slot) + plus);
        }

        long longAt(int slot, int plus) {
            return bb.getLong(at(slot) + plus);
        }

        String stringAt(int slot) {
            return __string(at(slot));
        }
    }

    @Test
    public void tableBuiltByTheSettersReadsBack() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int name = builder.createString("Receipt");
        PrinterCommandsD.startModelEntity(builder);
        PrinterCommandsD.addId(builder, PrinterCommandsB.createIdUid(builder, 5, 99));
        PrinterCommandsD.addName(builder, name);
        PrinterCommandsD.addFlags(builder, 42);
        builder.finish(PrinterCommandsD.endModelEntity(builder));

        Fields table = new Fields(builder.sizedByteArray());
        // The id is a struct stored inline in slot 0: the int 5 sits at offset 0 and the long 99
        // at offset 8, with the int padded so the long is aligned.
        assertEquals(5, table.intAt(0, 0));
        assertEquals(99, table.longAt(0, 8));
        assertEquals("Receipt", table.stringAt(1));
        assertEquals(42, table.intAt(5, 0));
    }
}

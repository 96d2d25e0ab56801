package app.device;

/**
 * The alignment arrays differ only in the last byte: 0 left, 1 center, 2 right.
 */
public class PrinterCommands {

    /**
     * Character for new line *
     */
    public static byte[] newLine = {0x0A};

    /**
     * Characters for align left *
     */
    public static final byte[] alignLeft = {0x1B, 0x61, 0x00};

    /**
     * Characters for align right *
     */
    public static final byte[] alignRight = {0x1B, 0x61, 0x02};

    /**
     * Characters for align center *
     */
    public static final byte[] alignCenter = {0x1B, 0x61, 0x01};
}

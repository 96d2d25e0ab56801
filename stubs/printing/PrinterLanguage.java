// A stand-in for an enum of the ESC/POS printer library (the library is not served); not the real thing.
package printing;

/** Printer command languages, each with the status request used to probe for it. */
public enum PrinterLanguage {
    /** ESC/POS: DLE EOT 1, real-time printer status. */
    ESC(new byte[] {0x10, 0x04, 0x01}),
    /** TSPL: ESC ! ?, printer status. */
    TSC(new byte[] {0x1B, '!', '?'}),
    /** CPCL: ESC h, printer status. */
    CPCL(new byte[] {0x1B, 'h'});

    private final byte[] commandBytes;

    PrinterLanguage(byte[] commandBytes) {
        this.commandBytes = commandBytes;
    }

    public byte[] getCommandBytes() {
        return commandBytes.clone();
    }
}

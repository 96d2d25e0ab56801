// A stand-in for the ESC/POS printer library's command list (the library is not served); not the real thing.
package printer;

import printing.BarcodeType;
import printing.HriPlacement;
import printing.TextAlignment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The commands of one print job, in order; CommandPrinter.execute(CommandList) sends them.
 */
public class CommandList {

    /** One command: its name and up to five arguments. */
    public record Command(String name, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    }

    private final List<Command> commands = new ArrayList<>();

    private CommandList add(String name, Object... args) {
        Object[] a = new Object[5];
        System.arraycopy(args, 0, a, 0, args.length);
        commands.add(new Command(name, a[0], a[1], a[2], a[3], a[4]));
        return this;
    }

    public List<Command> commands() {
        return Collections.unmodifiableList(commands);
    }

    public CommandList align(TextAlignment alignment) {
        return add("command_align", alignment);
    }

    public CommandList text(String text) {
        return add("command_text", text);
    }

    /** Rendered to an image of the paper's width. */
    public CommandList html(String html) {
        return add("command_html", html);
    }

    /** The library's order: bar height in dots, then module width (2 to 6); the sink is handed the width first. */
    public CommandList barcode(String content, BarcodeType type, byte height, byte width, HriPlacement hri) {
        return add("command_barcode", content, type, width, height, hri);
    }

    /** Ends the current line. */
    public CommandList line() {
        return add("command_line");
    }

    /** One raw byte for the printer. */
    public CommandList lines(byte value) {
        return add("command_lines", value);
    }

    public CommandList cutPaper() {
        return add("command_cut_paper");
    }
}

/*
 * Result returned by execute, built from a success flag and byte count.
 */
package printer;

public class PrintResult {

    public PrintResult(boolean success, int count) {
    }

}

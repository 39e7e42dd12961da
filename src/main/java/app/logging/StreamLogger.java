/*
 * Writes each line to a print target chosen by kind. The target's runtime type must match that
 * kind, or writeLine throws ClassCastException.
 */
package app.logging;

import writer.LineWriter;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class StreamLogger extends LineWriter {
    public final int kind;
    /**
     * Held as Object so that one class serves both stream types.
     */
    public final Object target;

    public StreamLogger(int type, Object target) {
        super();
        this.kind = type;
        this.target = target;
    }

    // Kind 0 writes to a PrintStream, any other kind to a PrintWriter.
    @Override
    public final void writeLine(String line) {
        switch (this.kind) {
            case 0:
                ((PrintStream) target).println(line);
                return;
            default:
                ((PrintWriter) target).println(line);
        }
    }
}

/*
 * Pairs a read-task continuation with an optional creation trace, returned by getFailure and
 * getContinuation.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ReadTaskDebugger implements ContinuationResumer {
    public Throwable creationTrace;
    public final ReadTaskContinuation task;

    public ReadTaskDebugger(ReadTaskContinuation continuation) {
        this.task = continuation;
        String property = System.getProperty("io.ktor.development");
        // Only when the io.ktor.development property parses as true, ignoring case, is a Throwable
        // created and kept; otherwise creationTrace stays null.
        if (property != null && Boolean.parseBoolean(property)) {
            int hashCode = continuation.hashCode();
            Preconditions.checkRadix(16);
            String hexString = Integer.toString(hashCode, 16);
            hexString.getClass();
            // The message carries the continuation's hash code in lowercase hex, e.g. 255 gives
            // ReadTask 0xff.
            String concat = "ReadTask 0x".concat(hexString);
            Throwable th = new Throwable(concat);
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            th.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString().getClass();
            this.creationTrace = th;
        }
    }

    @Override // unnamed.ContinuationResumer
    public final Throwable getFailure() {
        return this.creationTrace;
    }

    @Override // unnamed.ContinuationResumer
    public final Continuation getContinuation() {
        return this.task;
    }
}

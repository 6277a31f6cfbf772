/*
 * Logger that discards everything. Every level check returns false, and every log or file-moved
 * call does nothing. The shared INSTANCE can stand in wherever a logger is required but no output
 * is wanted.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public final class NoOpConstraintLogger implements ConstraintLogger, Serializable {
    public static final NoOpConstraintLogger INSTANCE = new NoOpConstraintLogger();

    @Override
    public void onFileMoved(File file, File file2) {
    }

    /**
     * Returning false at every level lets callers that check first skip building their messages.
     */
    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isInfoEnabled() {
        return false;
    }

    @Override
    public boolean isWarnEnabled() {
        return false;
    }

    @Override
    public boolean isErrorEnabled() {
        return false;
    }

    @Override
    public void debug(String str) {
    }

    @Override
    public boolean isTraceEnabled() {
        return false;
    }

    @Override
    public void warn(String str, Throwable th) {
    }

    @Override
    public void error(String str, Throwable th) {
    }

    @Override
    public void info(String str) {
    }

    @Override
    public void trace(String str) {
    }
}

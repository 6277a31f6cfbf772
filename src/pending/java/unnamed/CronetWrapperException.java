/*
 * Makes a CronetException from a message and a cause, passing both to its constructor.
 */
package unnamed;

import org.chromium.net.CronetException;

public final class CronetWrapperException extends CronetException {
    public CronetWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Checked IOException subtype that carries a message and, optionally, the underlying cause.
 */
package unnamed;

import java.io.IOException;

public class TransportException extends IOException {
    public TransportException(String message) {
        super(message);
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}

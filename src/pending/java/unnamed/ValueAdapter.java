/*
 * Converts values read from a JsonReader and written to a JsonWriter. nullSafe wraps this adapter
 * in a NullSafeValueAdapter, and calling it on such a wrapper returns that wrapper.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;

public abstract class ValueAdapter {
    public abstract Object read(JsonReader reader) throws UnknownHostException, InvalidValueException;

    public abstract void write(JsonWriter writer, Object value) throws IOException;

    public final NullSafeValueAdapter nullSafe() {
        return this instanceof NullSafeValueAdapter ? (NullSafeValueAdapter) this : new NullSafeValueAdapter(this);
    }
}

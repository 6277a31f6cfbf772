/*
 * Passes byte 8 to its superclass and stores a name; a zero i throws NullPointerException.
 */
package unnamed;

public final class NamedEntry extends AdAdapterMarker {
    public final String name;

    public NamedEntry(int i, String str) {
        super((byte) 8);
        if (i != 0) {
            this.name = str;
        } else {
            throw null;
        }
    }
}

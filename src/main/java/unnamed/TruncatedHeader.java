/*
 * Immutable record of a code, an offset and an enabled flag.
 */
package unnamed;

public final class TruncatedHeader {

    public final short code;
    public final boolean enabled;
    public final int offset;

    public TruncatedHeader(int code, int offset, boolean enabled) {
        // The cast keeps only the low 16 bits, so a code of 70000 is stored as 4464.
        this.code = (short) code;
        this.enabled = enabled;
        this.offset = offset;
    }

}

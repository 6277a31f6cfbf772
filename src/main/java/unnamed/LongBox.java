/*
 * Holds one mutable long timestamp; the no-argument constructor starts it at Long.MIN_VALUE rather
 * than zero.
 */
package unnamed;

public final class LongBox {
    public long mQueryTimestamp;

    // Leaves the value at zero.
    public LongBox(int zero) {

    }

    public LongBox(long queryTimestamp) {
        mQueryTimestamp = queryTimestamp;
    }

    public LongBox() {
        this(Long.MIN_VALUE);
    }
}

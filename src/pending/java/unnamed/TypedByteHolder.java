/*
 * Passes its single byte straight to the ViewFinder constructor and adds nothing else.
 */
package unnamed;

public final class TypedByteHolder extends ViewFinder {
    public TypedByteHolder(byte b) {
        super(b);
    }
}

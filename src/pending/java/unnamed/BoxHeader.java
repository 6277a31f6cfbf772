/*
 * Reads an 8-byte header from an extractor source: a 4-byte type first, then a 4-byte size read as
 * unsigned into a long.
 */
package unnamed;

public final class BoxHeader {

    public final int type;
    public final long size;

    public BoxHeader(int type, long size) {
        this.type = type;
        this.size = size;
    }

    public static BoxHeader readHeader(ExtractorSource input, ScratchBuffer scratch) {
        input.readFully(scratch.data, 0, 8, false);
        // Rewinds the scratch buffer so both reads start at the bytes just filled.
        scratch.setPosition(0);
        int type = scratch.readInt();
        long size = scratch.readUnsignedInt();
        return new BoxHeader(type, size);
    }
}

/*
 * Holds segment sizes, bucket lists and entries, plus a helper that reads a 40-bit number from
 * bytes.
 */
package unnamed;

import java.util.List;

public final class PackedLongDecoder {
    public static final ByteString EMPTY = ByteString.of(new byte[0]);
    public final List[] buckets;
    public final List entries;
    public final long[] segmentSizes;

    public PackedLongDecoder(
            long[] segmentSizes, List[] buckets, List entries) {
        this.segmentSizes = segmentSizes;
        this.buckets = buckets;
        this.entries = entries;
    }

    // Reads an unsigned big-endian 40-bit value from the first five bytes.
    public static long readUint40(byte[] bytes) {
        // Masking with 0xFFL stops sign extension of negative bytes. For example, {0,0,0,1,2}
        // gives 258. The array needs at least five bytes.
        return (bytes[4] & 0xFFL) |
                ((bytes[0] & 0xFFL) << 32) |
                ((bytes[1] & 0xFFL) << 24) |
                ((bytes[2] & 0xFFL) << 16) |
                ((bytes[3] & 0xFFL) << 8);
    }
}

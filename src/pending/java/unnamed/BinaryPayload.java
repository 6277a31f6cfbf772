/*
 * Parcelable frame that carries an id from FrameBase and a byte array. Equality and hashing use
 * the id together with the array contents, so two payloads holding equal bytes in different arrays
 * compare equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BinaryPayload extends FrameBase {
    public static final Parcelable.Creator<BinaryPayload> CREATOR = new ParcelableCreator((byte) 8);
    public final byte[] bytes;

    /**
     * Reads the id first and then the bytes, the order writeToParcel writes them.
     */
    public BinaryPayload(Parcel in) {
        super(in.readString());
        this.bytes = in.createByteArray();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Needs the exact class, so a subclass instance never equals a BinaryPayload.
        if (other == null || BinaryPayload.class != other.getClass()) {
            return false;
        }
        BinaryPayload otherBinaryPayload = (BinaryPayload) other;
        return this.id.equals(otherBinaryPayload.id) && Arrays.equals(this.bytes, otherBinaryPayload.bytes);
    }

    @Override
    public final int hashCode() {
        // Adds the array's content hash to the id hash, which hashCombineString computes from seed
        // 527 with factor 31.
        return Arrays.hashCode(this.bytes) + StringUtils.hashCombineString(527, this.id, 31);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeByteArray(this.bytes);
    }

    public BinaryPayload(String id, byte[] bytes) {
        super(id);
        // The array is kept by reference, so later changes by the caller alter this payload's
        // equality and hash.
        this.bytes = bytes;
    }
}

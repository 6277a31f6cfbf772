/*
 * Unchecked exception for failed Parcel reads; constructors pass a message or cause through, or
 * build a message from an int code or from the parcel's current position and size.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException {

    public ParcelReadException(int paramInt) {
        super("r: " + paramInt);
    }


    public ParcelReadException() {
    }

    public ParcelReadException(String paramString) {
        super(paramString);
    }

    public ParcelReadException(String paramString, Throwable paramThrowable) {
        super(paramString, paramThrowable);
    }

    public ParcelReadException(Throwable paramThrowable) {
        super(paramThrowable);
    }

    /**
     * The builder is presized because 13 and 6 are the lengths of " Parcel: pos=" and " size=";
     * msg "bad" at pos 4 of size 10 gives "bad Parcel: pos=4 size=10".
     */
    public ParcelReadException(String msg, Parcel p) {
        super(new StringBuilder(msg.length() + 13 + String.valueOf(p.dataPosition()).length() + 6 + String.valueOf(p.dataSize()).length()).append(msg).append(" Parcel: pos=").append(p.dataPosition()).append(" size=").append(p.dataSize()).toString());
    }

}

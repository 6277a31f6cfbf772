/*
 * Carries an activity's request code, result code and result Intent. writeToParcel stores them as
 * one length-delimited object made of numbered fields.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResultParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new CreatorImpl((byte) 8);

    public final int requestCode;

    public final int resultCode;

    public final Intent data;

    public ActivityResultParcel(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Opens the object block, and finishObject needs the returned start position to close it.
        int start = BundleFactory.beginObject(out, 20293);
        // Each int field is preceded by a header that carries its field number: 1 for requestCode
        // and 2 for resultCode.
        BundleFactory.writeFieldHeader(out, 1, 4);
        out.writeInt(requestCode);
        BundleFactory.writeFieldHeader(out, 2, 4);
        out.writeInt(resultCode);
        // The Intent is written as field 3 and keeps the caller's flags.
        BundleFactory.writeParcelable(out, 3, data, flags);
        // Closes the block opened above, so it must stay last.
        BundleFactory.finishObject(out, start);
    }
}

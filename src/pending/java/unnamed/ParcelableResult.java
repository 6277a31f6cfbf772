/*
 * Serializes a code and two parcelable payloads as numbered fields inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new CreatorImpl((byte) 11);
    public final int code;
    public final Task first;
    public final ParcelPayload second;

    public ParcelableResult(int i, Task task, ParcelPayload payload) {
        this.code = i;
        this.first = task;
        this.second = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start must go to finishObject once every field is written.
        int headerStart = BundleFactory.beginObject(parcel, 20293);
        // Field 1 gets a header with size 4 before the raw int is written.
        BundleFactory.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        BundleFactory.writeParcelable(parcel, 2, this.first, i);
        BundleFactory.writeParcelable(parcel, 3, this.second, i);
        BundleFactory.finishObject(parcel, headerStart);
    }
}

/*
 * Parcelable with no state: writeToParcel writes nothing, and CREATOR is an EmptyParcelableCreator
 * built with 16.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEmpty extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableEmpty> CREATOR = new EmptyParcelableCreator((byte) 16);

    @Override
    public final void writeToParcel( Parcel parcel, int flags) {
    }
}

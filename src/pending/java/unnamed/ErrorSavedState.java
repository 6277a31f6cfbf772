/*
 * Saved view state that adds an error text and an error-shown flag to the parent's state. Both are
 * written after the parent's data and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ErrorSavedState extends ParcelableSavedState {
    public static final Parcelable.Creator<ErrorSavedState> CREATOR = new SavedStateCreator((byte) 10);
    public boolean isErrorShown;
    public CharSequence error;

    public ErrorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Reads must follow writeToParcel's order exactly; the flag travels as an int, where 1
        // means true.
        this.isErrorShown = parcel.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.error + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.error, parcel, i);
        parcel.writeInt(this.isErrorShown ? 1 : 0);
    }

    /**
     * Starts with error null and isErrorShown false.
     */
    public ErrorSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}

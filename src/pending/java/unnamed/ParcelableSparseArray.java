/*
 * A SparseArray of Parcelable values that writes itself to a Parcel as a count, then a key array,
 * then a parcelable array. The two-argument constructor reads back that same layout and refills
 * the map pair by pair.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {
  public static final Parcelable.Creator<ParcelableSparseArray> CREATOR =
      new ParcelableCreator((byte) 7);

  public ParcelableSparseArray() {}

  public ParcelableSparseArray(Parcel parcel, ClassLoader classLoader) {
    int readInt = parcel.readInt();
    int[] keys = new int[readInt];
    parcel.readIntArray(keys);
    Parcelable[] values = parcel.readParcelableArray(classLoader);
    // Keys and values are paired by index, so both arrays must hold at least readInt entries.
    for (int i = 0; i < readInt; i++) {
      put(keys[i], values[i]);
    }
  }

  @Override // android.os.Parcelable
  public final int describeContents() {
    return 0;
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int i) {
    int size = size();
    int[] keys = new int[size];
    Parcelable[] values = new Parcelable[size];
    for (int index = 0; index < size; index++) {
      keys[index] = keyAt(index);
      // Every stored value must be Parcelable, or this cast throws ClassCastException.
      values[index] = (Parcelable) valueAt(index);
    }
    parcel.writeInt(size);
    parcel.writeIntArray(keys);
    parcel.writeParcelableArray(values, i);
  }
}

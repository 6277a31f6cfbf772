/*
 * Parcelable value object for an ID3 MLLT frame, an MPEG location lookup table. It holds three
 * reference intervals, in MPEG frames, bytes and milliseconds, plus two arrays of deviations.
 * CREATOR rebuilds it from a Parcel, and equals and hashCode compare all five fields by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MpegLocationLookupFrame extends TaggedFrame {
   public static final Parcelable.Creator<MpegLocationLookupFrame> CREATOR = new ParcelCreator((byte)29);
   public final int bytesBetweenReference;
   public final int[] bytesDeviations;
   public final int mpegFramesBetweenReference;
   public final int millisecondsBetweenReference;
   public final int[] millisecondsDeviations;

   public MpegLocationLookupFrame(int mpegFramesBetweenReference, int bytesBetweenReference, int millisecondsBetweenReference, int[] bytesDeviations, int[] millisecondsDeviations) {
      super("MLLT");
      this.mpegFramesBetweenReference = mpegFramesBetweenReference;
      this.bytesBetweenReference = bytesBetweenReference;
      this.millisecondsBetweenReference = millisecondsBetweenReference;
      this.bytesDeviations = bytesDeviations;
      this.millisecondsDeviations = millisecondsDeviations;
   }

   /**
    * Reads the fields in exactly the order writeToParcel writes them, so changing one side without
    * the other shifts every later value.
    */
   public MpegLocationLookupFrame(Parcel in) {
      super("MLLT");
      this.mpegFramesBetweenReference = in.readInt();
      this.bytesBetweenReference = in.readInt();
      this.millisecondsBetweenReference = in.readInt();
      int[] createIntArray = in.createIntArray();
      int androidBuildValue = AndroidBuild.sdkInt;
      this.bytesDeviations = createIntArray;
      this.millisecondsDeviations = in.createIntArray();
   }

   @Override
   public final int describeContents() {
      // 0 means the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public final boolean equals(Object obj) {
      // Only an object of exactly this class can be equal, so subclasses never match, and the
      // arrays are compared element by element.
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (MpegLocationLookupFrame.class != obj.getClass()) {
         return false;
      } else {
         MpegLocationLookupFrame other = (MpegLocationLookupFrame)obj;
         if (this.mpegFramesBetweenReference != other.mpegFramesBetweenReference) {
            return false;
         } else if (this.bytesBetweenReference != other.bytesBetweenReference) {
            return false;
         } else if (this.millisecondsBetweenReference != other.millisecondsBetweenReference) {
            return false;
         } else if (!Arrays.equals(this.bytesDeviations, other.bytesDeviations)) {
            return false;
         } else {
            if (Arrays.equals(this.millisecondsDeviations, other.millisecondsDeviations)) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts at 527 (17 * 31) and folds in each field with multiplier 31. The arrays use content
      // hashes, so the result agrees with equals.
      return ((((((527 + this.mpegFramesBetweenReference) * 31 + this.bytesBetweenReference) * 31 + this.millisecondsBetweenReference) * 31 + Arrays.hashCode(this.bytesDeviations)) * 31) + Arrays.hashCode(this.millisecondsDeviations));
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.mpegFramesBetweenReference);
      dest.writeInt(this.bytesBetweenReference);
      dest.writeInt(this.millisecondsBetweenReference);
      // writeIntArray records the length before the values, and createIntArray reads the same
      // layout back, including a null array.
      dest.writeIntArray(this.bytesDeviations);
      dest.writeIntArray(this.millisecondsDeviations);
   }
}

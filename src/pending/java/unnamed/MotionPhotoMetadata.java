/*
 * Immutable record of a motion photo's photo start position and size, the photo's presentation
 * timestamp in microseconds, and the video's start position and size. It can be written to an
 * Android Parcel and rebuilt from one. Equality, hashing and the string form all use all five
 * values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MotionPhotoMetadata implements Parcelable2 {
    public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new MotionPhotoMetadataCreator((byte) 0);
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    /**
     * Reads the five longs in exactly the order writeToParcel writes them. Changing either order
     * without the other would put values into the wrong fields.
     */
    public MotionPhotoMetadata(Parcel parcel) {
        this.photoStartPosition = parcel.readLong();
        this.photoSize = parcel.readLong();
        this.photoPresentationTimestampUs = parcel.readLong();
        this.videoStartPosition = parcel.readLong();
        this.videoSize = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        // Only plain longs are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other class yields false. Otherwise, all five fields must match exactly.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        if (this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the first four fields in order through StringUtils.hashCombineLong, starting from
        // 527 with multiplier 31. It then adds Long.hashCode of videoSize.
        return Long.hashCode(this.videoSize) + StringUtils.hashCombineLong(StringUtils.hashCombineLong(StringUtils.hashCombineLong(StringUtils.hashCombineLong(527, this.photoStartPosition, 31), this.photoSize, 31), this.photoPresentationTimestampUs, 31), this.videoStartPosition, 31);
    }

    @Override
    public final String toString() {
        long photoStartPosition = this.photoStartPosition;
        long photoSize = this.photoSize;
        long photoPresentationTimestampUs = this.photoPresentationTimestampUs;
        long videoStartPosition = this.videoStartPosition;
        long videoSize = this.videoSize;
        // 159 is only the builder's starting capacity; longer output grows it.
        StringBuilder sb = new StringBuilder(159);
        sb.append("Motion photo metadata: photoStartPosition=");
        sb.append(photoStartPosition);
        sb.append(", photoSize=");
        sb.append(photoSize);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(photoPresentationTimestampUs);
        sb.append(", videoStartPosition=");
        sb.append(videoStartPosition);
        sb.append(", videoSize=");
        sb.append(videoSize);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This field order is the parcel layout that the Parcel constructor reads back.
        parcel.writeLong(this.photoStartPosition);
        parcel.writeLong(this.photoSize);
        parcel.writeLong(this.photoPresentationTimestampUs);
        parcel.writeLong(this.videoStartPosition);
        parcel.writeLong(this.videoSize);
    }
}

/*
 * Records which tracks of a media track group are chosen, with one index and one flag for each
 * track, plus a repeat mode. Equality and hashing use the group, the mode and the contents of both
 * arrays, so two instances built from equal inputs are interchangeable as map keys.
 */
package unnamed;

import java.util.Arrays;

public final class SelectedTrackGroup {

  public final int length;

  public final MediaTrackGroup group;

  public final boolean repeatMode;

  public final int[] indices;

  public final boolean[] flags;
  static {
    int i = AndroidBuild.sdkInt;
  }

  public SelectedTrackGroup(MediaTrackGroup group,
           boolean repeatMode,
           int[] indices,
           boolean[] flags) {

     length = group.length;
     // Both arrays must hold exactly one entry per track in the group. For a group of length 3,
     // indices and flags must each have 3 entries.
     ViewFinder.check(length == indices.length && length == flags.length);
     this.group = group;

     // Repeat mode survives only when there are at least two tracks: a request for it with length
     // 1 stores false.
     this.repeatMode = repeatMode && length > 1;

     // Copied so that later changes to the caller's arrays cannot alter this instance or its hash.
     this.indices = (int[]) indices.clone();
     this.flags = (boolean[]) flags.clone();

  }

   @Override
   public boolean equals(Object obj) {
      if (this != obj) {
         if (obj != null) {
            Class<?> objClass = obj.getClass();
            if (SelectedTrackGroup.class == objClass) {
               SelectedTrackGroup other = (SelectedTrackGroup) obj;
               if (this.repeatMode == other.repeatMode && this.group.equals(other.group) && Arrays.equals(this.indices, other.indices)
                    && Arrays.equals(this.flags, other.flags)) {
                  return true;
               }
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Folds in the fields in order, with a factor of 31 at each step: group hash, then repeat
      // mode as 1 or 0, then the indices, then the flags.
      int result = (this.group.hashCode() * 31 + (repeatMode ? 1 : 0)) * 31;
      result = (Arrays.hashCode(this.indices) + result) * 31;
      return Arrays.hashCode(flags) + result;
   }
}

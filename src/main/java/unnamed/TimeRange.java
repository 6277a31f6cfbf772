/*
 * Immutable holder of a start time, an end time and an index, with a shared UNSET instance.
 */
package unnamed;

public final class TimeRange {
   public static final TimeRange UNSET = new TimeRange(-9223372036854775807L, -3, -1L);
   public final long endUs;
   public final int index;
   public final long startUs;

   public TimeRange(long startUs, int index, long endUs) {
      this.index = index;
      this.startUs = startUs;
      this.endUs = endUs;
   }
}

/*
 * Holds a non-null latest playback event for the in-progress sheet state, and bases its equality,
 * hash and text form on that one event.
 */
package unnamed;

public final class InProgressState extends SheetState {

   public final PlaybackEvent latestEvent;

   public InProgressState(PlaybackEvent latestEvent) {
      latestEvent.getClass();
      this.latestEvent = latestEvent;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         if (obj != null) {
            Class<?> objClass = obj.getClass();
            // Needs the exact class, so only another InProgressState with an equal event compares
            // equal.
            if (InProgressState.class == objClass) {
               InProgressState other = (InProgressState) obj;
               if (ObjectChecks.areEqual(this.latestEvent, other.latestEvent)) {
                  return true;
               }
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Uses the event's hash minus 31: an event hashing to 100 gives 69.
      return this.latestEvent.hashCode() - 31;
   }

   @Override
   public final String toString() {
      return "InProgress(latestEvent=" + latestEvent + ", direction=-1)";
   }
}

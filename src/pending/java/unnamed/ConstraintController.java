/*
 * Tracks which work specs depend on one constraint and tells a WorkConstraintsTracker whether that
 * constraint holds for them. onConstraintsChanged rebuilds the matching id list, removes this
 * controller from the shared ConstraintTracker when nothing matches, or adds it otherwise, reading
 * the initial state and starting tracking when it is the first listener. It then passes the
 * tracker's state to the listener through updateCallback. The base rules match requiredNetworkType
 * 5 and treat the state as met only when it is both connected and metered, and subclasses can
 * override both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ConstraintController {

   /**
    * Ids that matched in the last onConstraintsChanged call; cleared and refilled on every call.
    */
   public final ArrayList matchingIds = new ArrayList();
   /**
    * State copied from the tracker when this controller was newly added as a listener; null until
    * that happens.
    */
   public Object currentValue;
   /**
    * Receives met and not-met results; updateCallback does nothing while this is null.
    */
   public WorkConstraintsTracker listener;
   public final ConstraintTracker tracker;

   public ConstraintController(ConstraintTracker tracker) {
	  this.tracker = tracker;
   }
   public boolean matchesConstraint(WorkSpec workSpec) {
      return workSpec.constraints.requiredNetworkType == 5;
   }
   public boolean isStateUnmet(Object value) {
	      ConstraintsState state = (ConstraintsState)value;
	      // Example: connected but not metered returns true, meaning unmet; only connected and
	      // metered returns false.
	      return !state.isConnected || !state.isMetered;
	   }
   public final void onConstraintsChanged(Collection workSpecs) {
      ArrayList ids = this.matchingIds;
      ids.clear();
      Iterator iterator = workSpecs.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if(this.matchesConstraint((WorkSpec)element)) {
            this.matchingIds.add(((WorkSpec)element).id);
         }
      }

      // With no matches the controller leaves the tracker but keeps currentValue; the final
      // updateCallback then returns at once because the id list is empty.
      if(this.matchingIds.isEmpty()) {
         this.tracker.removeListener(this);
      } else {
         ConstraintTracker constraintTracker = this.tracker;
         // The add, the size check and startTracking all run while holding the tracker's lock.
         synchronized(constraintTracker.lock) {
            // The steps below run only when add reports this controller as newly added.
            if(constraintTracker.listeners.add(this)) {
               // Only the first listener reads the initial state and starts tracking; later
               // listeners reuse the currentState already stored.
               if(constraintTracker.listeners.size() == 1) {
                  constraintTracker.currentState = constraintTracker.getInitialState();
                  Logger logger = Logger.get();
                  String tag = ConstraintTracker.TAG;
                  String trackerName = constraintTracker.getClass().getSimpleName();
                  Object[] formatArgs = new Object[]{trackerName, constraintTracker.currentState};
                  logger.debug(tag, String.format("%s: initial state = %s", formatArgs));
                  constraintTracker.startTracking();
               }

               this.currentValue = constraintTracker.currentState;
               this.updateCallback(this.listener, this.currentValue);
            }
         }
      }
      // Runs even when registration did not change, so an already registered controller still
      // reports its rebuilt id list.
      this.updateCallback(this.listener, this.currentValue);
   }
   /**
    * Sends either the ids whose constraints are all met, or the whole id list as not met, to the
    * listener's callback; nothing happens when there are no ids or no listener.
    */
   public final void updateCallback(WorkConstraintsTracker listener, Object value) {
      if(!this.matchingIds.isEmpty() && listener != null) {
         // A null value counts as unmet, so before any state is known every matching id is
         // reported as not met.
         if(value != null && !this.isStateUnmet(value)) {
            ArrayList ids = this.matchingIds;
            // The met ids are gathered and delivered while holding listener.lock.
            synchronized(listener.lock) {
               ArrayList metIds = new ArrayList();
               Iterator iterator = ids.iterator();

               while(iterator.hasNext()) {
                  Object element = iterator.next();
                  String id = (String)element;
                  // An id is passed on only when listener.areAllConstraintsMet returns true for
                  // it, not merely because this one constraint holds.
                  if(listener.areAllConstraintsMet(id)) {
                     Logger logger = Logger.get();
                     String tag = WorkConstraintsTracker.TAG;
                     StringBuilder message = new StringBuilder();
                     message.append("Constraints met for ");
                     message.append(id);
                     logger.debug(tag, message.toString());
                     metIds.add(id);
                  }
               }

               WorkConstraintsCallback callback = listener.callback;
               if(callback != null) {
                  // The list is delivered even when it is empty because no id passed.
                  callback.onAllConstraintsMet(metIds);
               }
            }
         } else {
            ArrayList ids = this.matchingIds;
            synchronized(listener.lock) {
               WorkConstraintsCallback callback = listener.callback;
               if(callback != null) {
                  // This is the controller's own list rather than a copy, so the next
                  // onConstraintsChanged clears and refills the same object.
                  callback.onAllConstraintsNotMet(ids);
               }
            }
         }
      }

   }
}

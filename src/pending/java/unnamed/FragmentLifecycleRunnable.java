/*
 * Runnable that performs one fragment lifecycle step, chosen by a code fixed at construction. The
 * step is either a perform call on the fragment or an event sent to the fragment's own lifecycle
 * registry or to its view lifecycle registry. The constructor that takes a Bundle does not store
 * the bundle and always selects code 16, which runs performDestroyView.
 */
package unnamed;

import android.os.Bundle;

public final class FragmentLifecycleRunnable implements Runnable {
   public final byte lifecycleMethod;
   public final FragmentImpl fragment;

   public FragmentLifecycleRunnable(FragmentImpl fragment, Bundle bundle) {
      this.lifecycleMethod = 16;
      this.fragment = fragment;
   }

   public final void run() {
      byte method = this.lifecycleMethod;
      FragmentImpl target = this.fragment;

      // The codes 0 to 20 are listed one by one. Any other value, negative bytes included, falls
      // to the default branch and sends ON_PAUSE to the fragment registry.
      switch (method) {
         case 0:
            target.mFragmentLifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
            break;
         case 1:
            target.mViewLifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
            break;
         case 2:
            target.performCreate();
            break;
         case 3:
            target.mViewLifecycleRegistry.handleEvent(LifecycleEvent.ON_DESTROY);
            break;
         case 4:
            target.performStart();
            break;
         case 5:
            target.performResume();
            break;
         case 6:
            target.performPause();
            break;
         case 7:
            target.mViewLifecycleRegistry.handleEvent(LifecycleEvent.ON_RESUME);
            break;
         case 8:
            target.mFragmentLifecycleRegistry.handleEvent(LifecycleEvent.ON_RESUME);
            break;
         case 9:
            target.mFragmentLifecycleRegistry.handleEvent(LifecycleEvent.ON_DESTROY);
            break;
         case 10:
            target.mViewLifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
            break;
         case 11:
            target.performStop();
            break;
         case 12:
            target.mViewLifecycleRegistry.handleEvent(LifecycleEvent.ON_CREATE);
            break;
         case 13:
            // Restores the saved state into the fragment registry's helper, then clears
            // mSavedInstanceState, so a later read of that field sees null.
            kp0 registry = target.mFragmentLifecycleRegistry;
            Bundle savedState = target.mSavedInstanceState;
            registry.helper.restoreState(savedState);
            target.mSavedInstanceState = null;
            break;
         case 14:
            target.mFragmentLifecycleRegistry.handleEvent(LifecycleEvent.ON_CREATE);
            break;
         case 15:
            target.performDestroy();
            break;
         case 16:
            target.performDestroyView();
            break;
         case 17:
            target.performDetach();
            break;
         case 18:
            target.mViewLifecycleRegistry.handleEvent(LifecycleEvent.ON_START);
            break;
         case 19:
            target.mFragmentLifecycleRegistry.handleEvent(LifecycleEvent.ON_START);
            break;
         case 20:
            // The bundle passed to performActivityCreated comes from the fragment state's
            // mSavedState, not from mSavedInstanceState.
            Bundle activityState = target.mState.mSavedState;
            target.performActivityCreated(activityState);
            break;
         default:
            target.mFragmentLifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
      }

   }

   /**
    * Main constructor. lifecycleMethod should be one of the codes handled in run: for example, 4
    * runs performStart and 18 sends ON_START to the view registry.
    */
   public FragmentLifecycleRunnable(FragmentImpl fragment, byte lifecycleMethod) {
      this.lifecycleMethod = lifecycleMethod;
      this.fragment = fragment;
   }
}

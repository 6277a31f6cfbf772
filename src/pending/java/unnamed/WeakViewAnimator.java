/*
 * Forwards animation settings to a View's animator through a weak reference, so this object does
 * not keep the view alive. Every method does nothing once the view has been collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewAnimator {
   public final WeakReference viewRef;

   public WeakViewAnimator(View view) {
      super();
      this.viewRef = new WeakReference(view);
   }
   public final void setDuration(long value) {
      View view = (View)this.viewRef.get();
      if(view != null) {
         // view.animate() returns the same animator for the view each time, so settings from
         // separate calls build up on one animation.
         view.animate().setDuration(value);
      }

   }

   public final void setAlpha(float value) {
      View view = (View)this.viewRef.get();
      if(view != null) {
         view.animate().alpha(value);
      }

   }

   public final void setTranslationY(float value) {
      View view = (View)this.viewRef.get();
      if(view != null) {
         view.animate().translationY(value);
      }

   }

   public final void setListener(ViewAnimationListener l) {
      View view = (View)this.viewRef.get();
      if(view != null) {
         if(l != null) {
            // The listener is wrapped in an AnimatorListenerBridge together with the view; passing
            // null instead clears any listener on the animator.
            view.animate().setListener(new AnimatorListenerBridge(l, view));
         } else {
            view.animate().setListener(null);
         }
      }

   }

   public final void cancelAnimation() {
      View view = (View)this.viewRef.get();
      if(view != null) {
         view.animate().cancel();
      }

   }
}

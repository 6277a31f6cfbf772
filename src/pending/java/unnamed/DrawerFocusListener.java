/*
 * Moves keyboard focus into one NavigationView while its drawer is open, and back to the earlier
 * focused view when it closes. Slide and open events for that view record the earlier focus
 * through saveFocusedView. Open then requests focus on the drawer, and close restores focus and
 * forgets the record. Events for other drawer views are ignored, and focus only moves to a view
 * that is attached and not in touch mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public final class DrawerFocusListener extends DrawerListenerAdapter {

    public final NavigationView navigationView;

    /**
     * Null until focus is recorded, and null again after close. Its referent is null when the
     * drawer already had focus or no Activity was found. It is weak so the recorded view can still
     * be collected.
     */
    public WeakReference focusedViewRef;

    public DrawerFocusListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    // Remembers the view that held focus in the hosting activity before the drawer opened.
    public final void saveFocusedView() {
        // Only the first record after a close counts, because once the drawer has focus a later
        // call would overwrite it with null.
        if (this.focusedViewRef != null) {
            return;
        }
        NavigationView navigationView = this.navigationView;
        View focusedView = null;
        if (!navigationView.hasFocus()) {
            Context context = navigationView.getContext();
            Activity activity = null;
            // Unwraps ContextWrapper layers until an Activity turns up; reaching any other context
            // ends the search with no activity.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (activity != null) {
                focusedView = activity.getCurrentFocus();
            }
        }
        this.focusedViewRef = new WeakReference(focusedView);
    }

    @Override
    public final void onDrawerClosed(View view) {
        if (view != this.navigationView) {
            return;
        }
        WeakReference weakReference = this.focusedViewRef;
        if (weakReference != null) {
            View view2 = (View) weakReference.get();
            if (view2 != null && view2.isAttachedToWindow() && !view2.isInTouchMode()) {
                view2.requestFocus();
            }
            this.focusedViewRef = null;
        }
    }

    @Override
    public final void onDrawerOpened(View view) {
        if (view != this.navigationView) {
            return;
        }
        saveFocusedView();
        if (view.isAttachedToWindow() && !view.isInTouchMode()) {
            view.requestFocus();
        }
    }

    @Override
    public final void onDrawerSlide(View view, float f) {
        if (view != this.navigationView) {
            return;
        }
        if ((view.getParent() instanceof DrawerLayout) && ((DrawerLayout) view.getParent()).m(view)) {
            return;
        }
        saveFocusedView();
    }
}

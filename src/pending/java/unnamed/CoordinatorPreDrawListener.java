/*
 * As a pre-draw listener, it calls o(0) on the held CoordinatorLayout before each draw pass and
 * returns true, so drawing is never cancelled.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorPreDrawListener( final CoordinatorLayout coordinatorLayout ) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final boolean onPreDraw() {
        this.coordinatorLayout.o( 0 );
        return true;
    }
}

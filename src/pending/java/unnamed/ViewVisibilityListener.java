/*
 * Layout-change listener that calls the owner's onTargetLaidOut each time a layout pass happens
 * while the stored target view is visible. The view and bounds that are passed in are not used.
 */
package unnamed;

import android.view.View;

public final class ViewVisibilityListener implements View.OnLayoutChangeListener {
    public final LayoutOwner owner;
    public final View target;

    public ViewVisibilityListener(LayoutOwner owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View target = this.target;
        // 0 is View.VISIBLE, so layout passes while the target is INVISIBLE or GONE notify nobody.
        if (target.getVisibility() == 0) {
            this.owner.onTargetLaidOut(target);
        }
    }
}

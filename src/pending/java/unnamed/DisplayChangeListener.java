/*
 * Responds only to display changes, submitting a new queued task to a shared executor each time.
 * Additions and removals are ignored.
 */
package unnamed;

import android.hardware.display.DisplayManager;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    @Override
    public final void onDisplayAdded(int i) {
    }

    @Override
    public final void onDisplayChanged(int i) {
        ads_mobile_sdk.yh2.a.submit(new QueuedTask((byte) 2));
    }

    @Override
    public final void onDisplayRemoved(int i) {
    }
}

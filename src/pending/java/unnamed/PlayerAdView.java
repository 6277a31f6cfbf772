/*
 * Ad view whose pause state is kept in step with its delegate.
 */
package unnamed;

import android.content.Context;

public final class PlayerAdView extends PlayerAdViewBase {

    public PlayerAdView(Context context, ActionModeHandle actionModeHandle, ItemInfo itemInfo) {
        super(context, actionModeHandle, itemInfo);
    }

    @Override
    public final void setPaused(boolean z) {
        // The base class handles the pause change first, then the same value is passed to the
        // delegate.
        super.setPaused(z);
        this.delegate.setPaused(z);
    }
}

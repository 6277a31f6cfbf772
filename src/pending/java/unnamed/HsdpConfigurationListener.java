/*
 * Reacts to configuration changes for one activity. When its window size in dp differs from the
 * size stored in its lifecycle state, it stores the new size, flags any open dialog for refresh
 * and shows HSDP again. Low-memory callbacks are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.Log;

public final class HsdpConfigurationListener implements ComponentCallbacks {
    public final Activity activity;
    public final HsdpManager hsdpManager;
    public final HsdpLifecycleManager lifecycleManager;

    public HsdpConfigurationListener(HsdpLifecycleManager hsdpLifecycleManager, Activity activity, HsdpManager hsdpManager) {
        this.activity = activity;
        this.hsdpManager = hsdpManager;
        this.lifecycleManager = hsdpLifecycleManager;
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration conf) {
        HsdpState currentState = (HsdpState)this.lifecycleManager.states.get(this.activity);
        // Activities without stored state are skipped.
        if (currentState == null) return;

        int widthDp = conf.screenWidthDp;
        int heightDp = conf.screenHeightDp;

        boolean sizeChanged = (widthDp != currentState.lastWidth) || (heightDp != currentState.lastHeight);
        if (!sizeChanged) {
            Log.i("HsdpLifecycleManager", "Configuration changed but window size did not change. Ignoring.");
            return;
        }
        // Storing the size first means a later change with the same size is ignored.
        currentState.lastWidth = widthDp;
        currentState.lastHeight = heightDp;
        Log.i("HsdpLifecycleManager", "Configuration changed (no recreate) with size change, re-showing HSDP.");

        HsdpManager hsdp = this.hsdpManager;
        HsdpDialog dialog = hsdp.dialog;
        if (dialog != null) {
            // The refresh flag is set before showHsdp runs.
            dialog.pendingRefresh = true;
        }
        hsdp.showHsdp(currentState, widthDp, heightDp);
    }
}

package com.valnovan.ad;

import android.app.Activity;

/**
 * Stand-in for the app's interstitial ad module (an ad SDK that isn't rebuilt here). It loads and
 * shows nothing; it only keeps the action count that the app's ad pacing reads.
 */
public class AdInterstitial {

    private int actionCount;

    public void load(Activity activity) {
    }

    /**
     * No ad is ever loaded, so none is pending.
     */
    public boolean isAdConsumed() {
        return true;
    }

    public boolean shouldDisplay() {
        return false;
    }

    public void display() {
    }

    public int getActionCount() {
        return actionCount;
    }

    public void incrementActionCount() {
        actionCount++;
    }
}

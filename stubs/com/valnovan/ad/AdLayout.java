package com.valnovan.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the app's banner ad slot (an ad SDK that isn't rebuilt here): an empty view that
 * loads and shows nothing.
 */
public class AdLayout extends FrameLayout {

    public AdLayout(Context context) {
        super(context);
    }

    public void load() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Click listener whose kind picks the action on target. Kind 19, the web page screen's toolbar
 * navigation button, closes that activity; it is the only kind this version uses.
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ClickHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 19:
                ((Activity) target).finish();
                break;
        }
    }
}

package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * Builds an activity's view binding when its lazy holder is first read. Of the kinds the newer app
 * versions pass here, only the web page screen's (any kind outside 0 to 21, 25 at the call site)
 * is built in this version.
 */
public final class ActivityBindingFactory implements Function0<Object> {
    public final byte kind;
    public final Activity target;

    public ActivityBindingFactory(Activity target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Inflated from the activity's own inflater, so the views take its theme.
        return WebViewBinding.inflate(target.getLayoutInflater());
    }
}

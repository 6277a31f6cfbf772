/*
 * Runnable that always delivers a null icon image to the target, logging an error first when mode
 * is 0.
 */
package unnamed;

import android.util.Log;

public final class IconLoadTask implements Runnable {

    public final DatabaseConfig target;
    public final byte mode;



    public IconLoadTask(DatabaseConfig target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        DatabaseConfig target = this.target;

        // Both branches deliver null so the target's callback always runs; mode only decides
        // whether the not-yet-loaded error is logged.
        switch (mode) {
            case 0:
                Log.e("lk0", "You can use `loadInformationIconImageAsync` after ad is loaded.");
                target.deliverIconImage(null);
                return;
            default:
                target.deliverIconImage(null);
                return;
        }
    }
}

/*
 * Changes a window's layout attributes so its content may extend into display cutout areas on the
 * short edges.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public abstract class WindowCutoutHelper {
    public void applyCutoutMode( Window window) {
        // getClass() throws NullPointerException for a null window before the attributes are read.
        window.getClass();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}

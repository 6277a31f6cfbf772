/*
 * Runnable that runs one of two deferred actions, chosen by kind. Kind 0 makes a
 * BottomSheetBehavior start settling a view toward a state, and kind 1 runs a runnable only if a
 * ViewGate check on the state passes.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class StateRunnable implements Runnable {
    public final byte state;
    public final Object target;
    public final Object value;
    public final byte kind;

    public StateRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.kind = (byte) 0;
        this.target = bottomSheetBehavior;
        this.value = view;
        // The state int is narrowed to a byte, so only values from -128 to 127 survive unchanged;
        // for example, 300 becomes 44.
        this.state = (byte) i;
    }

    /**
     * In this form target holds the runnable to run and value holds the gate, the reverse of the
     * sheet form.
     */
    public StateRunnable(ViewGate viewGate, int i, Runnable runnable) {
        this.kind = (byte) 1;
        this.value = viewGate;
        this.state = (byte) i;
        this.target = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BottomSheetBehavior) this.target).startSettling((View) this.value, this.state, false);
                return;
            default:
                // A failed check skips the runnable, and a null runnable is ignored even when the
                // check passes.
                if (((ViewGate) this.value).check(this.state)) {
                    Runnable runnable = (Runnable) this.target;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

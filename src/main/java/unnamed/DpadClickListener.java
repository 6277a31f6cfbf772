/*
 * Click handler that turns taps on a CropOverlayView's controls into calls on its moveListener.
 * The action byte picks the behavior: 0 calls onStart, 1 calls onStop, and any other value maps
 * the clicked view to a move of two units along that handle's axis. Every path throws an
 * uninitialized-property error while moveListener is still null.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DpadClickListener implements View.OnClickListener
{
    public final CropOverlayView controls;
    /**
     * Fixed at construction; only 0 and 1 are special, and every other value uses the
     * handle-matching branch.
     */
    public final byte action;

    public DpadClickListener(CropOverlayView controls, byte action) {
        this.action = (byte)action;
        this.controls = controls;
    }

    @Override
    public final void onClick(View v) {
        switch(this.action) {
            case 0: {
                MoveEventListener listener = this.controls.moveListener;
                if (listener != null) {
                    listener.onStart();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("listener");
                // Never reached, because the call above always throws; it only ends the branch for
                // the compiler.
                throw null;
            }
            case 1: {
                MoveEventListener listener = this.controls.moveListener;
                if (listener != null) {
                    listener.onStop();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            default: {
                CropOverlayView controls = this.controls;
                // Raises a NullPointerException for a null view before any comparison.
                v.getClass();
                // Offsets are (dx, dy): left gives (-2, 0), top (0, -2), right (2, 0) and bottom
                // (0, 2).
                if (v.equals(controls.leftHandle)) {
                    MoveEventListener listener = controls.moveListener;
                    if (listener != null) {
                        listener.onMove(-2, 0);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }

                if (v.equals(controls.topHandle)) {
                    MoveEventListener listener = controls.moveListener;
                    if (listener != null) {
                        listener.onMove(0, -2);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }

                if (v.equals(controls.rightHandle)) {
                    MoveEventListener listener = controls.moveListener;
                    if (listener != null) {
                        listener.onMove(2, 0);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }

                // Last handle checked; a view matching none of the four leaves the switch and the
                // click does nothing.
                if (v.equals(controls.bottomHandle)) {
                    MoveEventListener listener = controls.moveListener;
                    if (listener != null) {
                        listener.onMove(0, 2);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            }
        }
    }
}

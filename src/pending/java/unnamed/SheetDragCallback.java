/*
 * Drag callback shared by a BottomSheetBehavior (mode 0) and a SideSheetBehavior (any other mode);
 * each override switches on mode and casts sheet to the matching type. tryCaptureView decides
 * whether a touch may grab the sheet, and the clamp methods keep the drag on one axis.
 * onViewPositionChanged passes each move to the behavior, and onViewReleased picks the state the
 * sheet settles into. State numbers follow the sheet classes' constants: 1 dragging, 3 expanded, 4
 * collapsed, 5 hidden, 6 half expanded.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class SheetDragCallback extends CommonUtils {
    public final byte mode;
    public final SheetBehaviorRef sheet;

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top) {
        switch (this.mode) {
            case 0:
                ((BottomSheetBehavior) this.sheet).z(top);
                break;
            default: {
                SideSheetBehavior sideSheet = (SideSheetBehavior) this.sheet;
                // The sheet view is held through a reference that may be null or cleared. Its
                // margins are recomputed from the dragged child's left and right, then set again
                // so the view picks up the change.
                Reference sheetViewRef = sideSheet.q;
                View sheetView = sheetViewRef != null ? (View) sheetViewRef.get() : null;
                if (sheetView != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sheetView.getLayoutParams();
                    if (layoutParams != null) {
                        sideSheet.a.l0(layoutParams, changedView.getLeft(), changedView.getRight());
                        sheetView.setLayoutParams(layoutParams);
                    }
                }
                Set callbacks = sideSheet.v;
                if (!callbacks.isEmpty()) {
                    sideSheet.a.l(left);
                    Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw IteratorErrors.nextError(iterator);
                    }
                }
            }
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        // Expanded is the default; the branches below change it only to hidden, collapsed or half
        // expanded.
        int targetState = 3;
        switch (this.mode) {
            case 0: {
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) this.sheet;
                if (!(yvel < 0.0f)) {
                    // With J set and M accepting the release, the sheet hides on a mostly vertical
                    // fling faster than d, or when its top is past the midpoint of D() and X.
                    // Example: D() 0, X 2000, top 1200 is past 1000, so 5.
                    if (bottomSheet.J && bottomSheet.M(releasedChild, yvel)) {
                        if (!(Math.abs(xvel) < Math.abs(yvel)) || !(yvel > bottomSheet.d)) {
                            int top = releasedChild.getTop();
                            if (top <= (bottomSheet.D() + bottomSheet.X) / 2) {
                                if (!bottomSheet.b && Math.abs(releasedChild.getTop() - bottomSheet.D())
                                        >= Math.abs(releasedChild.getTop() - bottomSheet.F)) {
                                    targetState = 6;
                                }
                            } else {
                                targetState = 5;
                            }
                        } else {
                            targetState = 5;
                        }
                    } else if (yvel != 0.0f && !(Math.abs(xvel) > Math.abs(yvel))) {
                        int top = releasedChild.getTop();
                        if (!bottomSheet.b && Math.abs(top - bottomSheet.F) < Math.abs(top - bottomSheet.H)) {
                            targetState = 6;
                        } else {
                            targetState = 4;
                        }
                    } else {
                        // No vertical velocity, or a mostly horizontal release, picks the nearest
                        // resting position. Example with b false, F 800, H 1600 and top 1000: 200
                        // is less than 600, so half expanded.
                        int top = releasedChild.getTop();
                        if (bottomSheet.b) {
                            if (Math.abs(top - bottomSheet.E) >= Math.abs(top - bottomSheet.H)) {
                                targetState = 4;
                            }
                        } else if (top < bottomSheet.F) {
                            if (top >= Math.abs(top - bottomSheet.H)) {
                                targetState = 6;
                            }
                        } else if (Math.abs(top - bottomSheet.F) < Math.abs(top - bottomSheet.H)) {
                            targetState = 6;
                        } else {
                            targetState = 4;
                        }
                    }
                } else if (!bottomSheet.b) {
                    int top = releasedChild.getTop();
                    SystemClock.uptimeMillis();
                    if (top > bottomSheet.F) {
                        targetState = 6;
                    }
                }
                bottomSheet.N(releasedChild, targetState, true);
                break;
            }
            default: {
                SideSheetBehavior sideSheet = (SideSheetBehavior) this.sheet;
                // If a.L accepts xvel, the sheet stays expanded. Otherwise a clear horizontal
                // fling hides it, and a slow release goes to the nearer of a.z() and a.A(), with
                // ties hiding. Example: left 300, z() 0, A() 500 compares 300 with 200, so 5.
                if (!sideSheet.a.L(xvel)) {
                    if (sideSheet.a.g0(releasedChild, xvel)) {
                        if (sideSheet.a.N(xvel, yvel) || sideSheet.a.M(releasedChild)) {
                            targetState = 5;
                        }
                    } else if (xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))) {
                        int left = releasedChild.getLeft();
                        if (Math.abs(left - sideSheet.a.z()) >= Math.abs(left - sideSheet.a.A())) {
                            targetState = 5;
                        }
                    } else {
                        targetState = 5;
                    }
                }
                sideSheet.y(releasedChild, targetState, true);
                break;
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        switch (this.mode) {
            case 0: {
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) this.sheet;
                int state = bottomSheet.P;
                // No capture while the sheet is already dragging or while g0 is set.
                if (state != 1 && !bottomSheet.g0) {
                    // When expanded and the pointer matches d0, a nested child that can still
                    // scroll up keeps the touch, so inner content scrolls before the sheet moves.
                    // That child comes from f0 when e is set, otherwise from the first reference
                    // in Z.
                    if (state == 3 && bottomSheet.d0 == pointerId) {
                        View scrollingChild = null;
                        if (bottomSheet.e) {
                            Reference nestedRef = bottomSheet.f0;
                            if (nestedRef != null) {
                                scrollingChild = (View) nestedRef.get();
                            }
                        } else {
                            ArrayList list = bottomSheet.Z;
                            if (!list.isEmpty()) {
                                scrollingChild = (View) ((WeakReference) list.get(0)).get();
                            }
                        }
                        if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                            return false;
                        }
                    }
                    SystemClock.uptimeMillis();
                    Reference viewRef = bottomSheet.Y;
                    // Capture succeeds only for the sheet's own view, compared by identity.
                    if (viewRef != null && viewRef.get() == child) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                SideSheetBehavior sideSheet = (SideSheetBehavior) this.sheet;
                // The side sheet refuses capture while dragging, and otherwise takes only the view
                // referenced by p.
                if (sideSheet.h != 1) {
                    Reference viewRef = sideSheet.p;
                    if (viewRef != null && viewRef.get() == child) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        switch (this.mode) {
            case 0:
                // The bottom sheet moves only vertically, so left stays put; the side sheet keeps
                // top fixed in the same way.
                return child.getLeft();
            default: {
                SideSheetBehavior sideSheet = (SideSheetBehavior) this.sheet;
                return MathUtils2.clamp(left, sideSheet.a.C(), sideSheet.a.B());
            }
        }
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        switch (this.mode) {
            case 0:
                // top is bounded by D() and getEdgeSize(), which in this mode returns X when J is
                // set and H otherwise.
                return MathUtils2.clamp(top, ((BottomSheetBehavior) this.sheet).D(), getEdgeSize());
            default:
                return child.getTop();
        }
    }

    @Override
    public final int getEdgeSize() {
        switch (this.mode) {
            case 0: {
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) this.sheet;
                return bottomSheet.J ? bottomSheet.X : bottomSheet.H;
            }
            default:
                return super.getEdgeSize();
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        switch (this.mode) {
            case 0:
                // Drag-helper state 1 means a drag began; the behavior is told only when L (g for
                // the side sheet) is set.
                if (state == 1) {
                    BottomSheetBehavior bottomSheet = (BottomSheetBehavior) this.sheet;
                    if (bottomSheet.L) {
                        bottomSheet.L(1);
                    }
                }
                break;
            default:
                if (state == 1) {
                    SideSheetBehavior sideSheet = (SideSheetBehavior) this.sheet;
                    if (sideSheet.g) {
                        sideSheet.w(1);
                    }
                }
        }
    }

    @Override
    public final int getViewDragRange(View child) {
        switch (this.mode) {
            // Only mode 1 uses the side-sheet range l plus o; every other mode falls back to the
            // superclass.
            case 1: {
                SideSheetBehavior sideSheet = (SideSheetBehavior) this.sheet;
                return sideSheet.l + sideSheet.o;
            }
            default:
                return super.getViewDragRange(child);
        }
    }

    public SheetDragCallback(SheetBehaviorRef sheet, byte mode) {
        // mode must match the sheet type: mode 0 needs a BottomSheetBehavior and other modes a
        // SideSheetBehavior, or the casts throw ClassCastException.
        this.mode = mode;
        this.sheet = sheet;
    }
}

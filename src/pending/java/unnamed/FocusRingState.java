/*
 * Holds the shareable drawing state for FocusRingDrawable: outer, inner, stroke, elevation and
 * corner sizes with their colours, recorded padding and size, a tint source and a state set. The
 * constructor sets defaults and, when given a source state, takes every field from it. It rebuilds
 * ColorValue and StatefulColor tints and copies the padding rect and state set, but shares
 * baseState by reference. newDrawable builds a FocusRingDrawable around this same instance, and
 * getChangingConfigurations merges this state's flags with those of baseState.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {
    /**
     * Another drawable's constant state; the copy constructor shares it by reference, and its
     * configuration flags are ORed into getChangingConfigurations.
     */
    public Drawable.ConstantState baseState;
    public float cornerRadius;
    public int changingConfigs;
    public float elevation;
    public int elevationColor;
    public float innerRadius;
    public int innerColor;
    public int lastLeftPadding;
    public int lastTopPadding;
    public int lastWidth;
    public int lastHeight;
    public int lastRightPadding;
    public int lastBottomPadding;
    public int lastEndPadding;
    public boolean mutated;
    public float outerRadius;
    public Rect padding;
    public ColorSource tint;
    public int cornerColor;
    public int strokeColor;
    public float strokeWidth;
    public int outerColor;
    public int[] stateSet;
    public boolean useCompat;

    public FocusRingState(FocusRingState focusRingState) {
        // Defaults come first: ints start at Integer.MIN_VALUE, floats at Float.NaN and references
        // at null, and a source state then overwrites all of them. NaN never equals itself, so any
        // test for these float defaults has to use Float.isNaN.
        this.changingConfigs = 0;
        this.mutated = false;
        this.lastLeftPadding = Integer.MIN_VALUE;
        this.lastTopPadding = Integer.MIN_VALUE;
        this.lastRightPadding = Integer.MIN_VALUE;
        this.lastBottomPadding = Integer.MIN_VALUE;
        this.lastEndPadding = Integer.MIN_VALUE;
        this.outerRadius = Float.NaN;
        this.outerColor = Integer.MIN_VALUE;
        this.innerRadius = Float.NaN;
        this.innerColor = Integer.MIN_VALUE;
        this.strokeWidth = Float.NaN;
        this.strokeColor = Integer.MIN_VALUE;
        this.elevation = Float.NaN;
        this.elevationColor = Integer.MIN_VALUE;
        this.cornerRadius = Float.NaN;
        this.cornerColor = Integer.MIN_VALUE;
        this.lastWidth = Integer.MIN_VALUE;
        this.lastHeight = Integer.MIN_VALUE;
        this.tint = null;
        this.padding = null;
        this.useCompat = false;
        // The default state set is the array held in FocusRingDrawable.q, shared rather than
        // copied, unlike a source state's set.
        this.stateSet = FocusRingDrawable.q;
        if (focusRingState != null) {
            this.baseState = focusRingState.baseState;
            this.changingConfigs = focusRingState.changingConfigs;
            this.mutated = focusRingState.mutated;
            this.lastLeftPadding = focusRingState.lastLeftPadding;
            this.useCompat = focusRingState.useCompat;
            this.lastTopPadding = focusRingState.lastTopPadding;
            this.lastRightPadding = focusRingState.lastRightPadding;
            this.lastBottomPadding = focusRingState.lastBottomPadding;
            this.lastEndPadding = focusRingState.lastEndPadding;
            this.outerRadius = focusRingState.outerRadius;
            this.outerColor = focusRingState.outerColor;
            this.innerRadius = focusRingState.innerRadius;
            this.innerColor = focusRingState.innerColor;
            this.strokeWidth = focusRingState.strokeWidth;
            this.strokeColor = focusRingState.strokeColor;
            this.elevation = focusRingState.elevation;
            this.elevationColor = focusRingState.elevationColor;
            this.cornerRadius = focusRingState.cornerRadius;
            this.cornerColor = focusRingState.cornerColor;
            this.lastWidth = focusRingState.lastWidth;
            this.lastHeight = focusRingState.lastHeight;
            ColorSource colorSource = focusRingState.tint;
            // A ColorValue tint is rebuilt through toBuilder().build() rather than shared.
            if (colorSource instanceof ColorValue) {
                this.tint = ((ColorValue) colorSource).toBuilder().build();
            } else if (colorSource instanceof StatefulColor) {
                StatefulColor statefulColor = (StatefulColor) colorSource;
                StatefulColorBuilder builder = new StatefulColorBuilder();
                int i = statefulColor.size;
                builder.size = i;
                builder.defaultValue = statefulColor.defaultValue;
                int[][] stateSpecs = statefulColor.stateSpecs;
                // Only the outer arrays are new, and they keep the source's full lengths.
                // System.arraycopy copies the first size row references and ColorValue references,
                // so the int[] rows and the colour values stay shared with the source. E.g. size 2
                // with arrays of length 4 copies two entries and leaves two null slots.
                int[][] stateSpecsCopy = new int[stateSpecs.length][];
                builder.stateSpecs = stateSpecsCopy;
                builder.values = new ColorValue[statefulColor.values.length];
                System.arraycopy(stateSpecs, 0, stateSpecsCopy, 0, i);
                System.arraycopy(statefulColor.values, 0, builder.values, 0, builder.size);
                // A stateful tint with size 0 becomes null instead of an empty StatefulColor.
                this.tint = builder.size == 0 ? null : new StatefulColor(builder);
            } else {
                // Any other ColorSource, and null, is shared by reference.
                this.tint = colorSource;
            }
            Rect rect = focusRingState.padding;
            if (rect != null) {
                // A new Rect, so changing this padding later does not alter the source's.
                this.padding = new Rect(focusRingState.padding);
            }
            int[] stateSetCopy = focusRingState.stateSet;
            // Copied so the two states never hold the same array; a source with a null stateSet
            // throws NullPointerException on the length read.
            this.stateSet = Arrays.copyOf(stateSetCopy, stateSetCopy.length);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        Drawable.ConstantState constantState = this.baseState;
        // E.g. base flags 0x200 and own flags 0x4 give 0x204; with no baseState only
        // changingConfigs is returned.
        return (constantState != null ? constantState.getChangingConfigurations() : 0) | this.changingConfigs;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        // Passes this state itself, so every drawable made from it reads the same fields; this
        // form passes null resources.
        return new FocusRingDrawable(this, null);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        return new FocusRingDrawable(this, resources);
    }
}

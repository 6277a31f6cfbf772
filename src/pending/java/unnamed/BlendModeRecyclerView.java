/*
 * Vertical list for picking a blend mode. It owns a fixed list holding a null entry followed by
 * fifteen BlendMode2 values, one adapter built over itself, and the currently selected mode.
 * setAdapter records a mode, attaches that adapter and scrolls to the mode's row.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;

import java.util.ArrayList;

public final class BlendModeRecyclerView extends RecyclerView {
    public BlendMode2 selectedBlendMode;
    public final ArrayList blendModes;
    public final BlendModeAdapter blendModeAdapter;

    public OnItemClickListener onItemClickListener;

    /**
     * Any exception from the layout manager call is swallowed, including a failed cast or a null
     * layout manager, so scrolling problems never escape setAdapter.
     */
    private void setSelection(final int position) {
        try {
            ((LinearLayoutManager) getLayoutManager()).a1(position, 160);
        } catch (Exception ignored) {
        }
    }

    public BlendModeRecyclerView(Context context) {
        super(context);
        blendModes = new ArrayList<>();
        // Index 0 holds null, ahead of the fifteen modes; this order fixes the indices that
        // setAdapter scrolls to.
        blendModes.add(null);
        blendModes.add(BlendMode2.SCREEN);
        blendModes.add(BlendMode2.OVERLAY);
        blendModes.add(BlendMode2.DARKEN);
        blendModes.add(BlendMode2.LIGHTEN);
        blendModes.add(BlendMode2.MULTIPLY);
        blendModes.add(BlendMode2.COLOR_BURN);
        blendModes.add(BlendMode2.COLOR_DODGE);
        blendModes.add(BlendMode2.HARD_LIGHT);
        blendModes.add(BlendMode2.SOFT_LIGHT);
        blendModes.add(BlendMode2.HUE);
        blendModes.add(BlendMode2.SATURATION);
        blendModes.add(BlendMode2.COLOR);
        blendModes.add(BlendMode2.EXCLUSION);
        blendModes.add(BlendMode2.DIFFERENCE);
        blendModes.add(BlendMode2.LUMINOSITY);
        blendModeAdapter = new BlendModeAdapter(this, getContext(), (byte) 0);
        setItemAnimator(null);
        getContext();
        setLayoutManager(new LinearLayoutManager(1));
        FastScrollerBuilder builder = new FastScrollerBuilder(getContext());
        builder.enabled = false;
        builder.setColorResource(getContext(), R.color.color303030);
        i(builder);
    }
    public BlendMode2 getSelectedBlendMode() {
        return selectedBlendMode;
    }
    public void setAdapter(final BlendMode2 currentBlendMode) {
        selectedBlendMode = currentBlendMode;
        super.setAdapter(blendModeAdapter);
        // A null mode is stored, but no scroll is attempted.
        if (currentBlendMode != null) {
            setSelection(blendModes.indexOf(currentBlendMode));
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Only updates the field; no scroll or adapter refresh happens here.
     */
    public void setSelectedBlendMode(BlendMode2 selectedBlendMode) {
        this.selectedBlendMode = selectedBlendMode;
    }
}

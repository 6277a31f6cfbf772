/*
 * Shows a horizontally scrolling strip of color swatches with no horizontal scroll bar. The
 * constructor lays items out in one horizontal row, sizes each item as a 34dp square using the
 * system display density, and attaches a MultiTypeAdapter built with this view and its context.
 * The item layout params, the click listener and the palette are kept in public final fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ColorPaletteView extends RecyclerView {

    public final LinearLayout.LayoutParams itemParams;

    public final View.OnClickListener clickListener;

    /**
     * 54 packed ARGB ints; -1 is opaque white (0xFFFFFFFF) and -16777216 opaque black
     * (0xFF000000).
     */
    public final List colors = gu.g0(new Integer[]{-1, -4210753, -8421505, -12632257, -16777216, -32897, -49345, -2091498, -6750208, -11141120, -13076, -34115, -49255, -65409, -3669944, -64, -119, -175, -6382080, -12434944, -8009, -22188, -33024, -48640, -7784448, -12115968, -1922561, -3780123, -8121161, -10484363, -7738625, -13053457, -15756366, -16756363, -16764084, -8978433, -13045777, -15745089, -16740722, -16760254, -6029344, -11409983, -16731501, -16747183, -16761560, -5636183, -12393150, -15093223, -16756480, -16767488, -1704055, -6360536, -11297265, -13809920});


    /**
     * The FragmentHost is handed straight to RecyclerView, so it must be a Context.
     */
    public ColorPaletteView(FragmentHost context, View.OnClickListener clickListener) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal order
        // rather than reversed.
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // 34dp, rounded to whole pixels
        int dpToPx = (int) (Resources.getSystem().getDisplayMetrics().density * (float) 34 + 0.5F);
        // Density comes from the system, not the context. At density 2.75: 34 * 2.75 + 0.5 = 94.0,
        // giving 94px square items, with weight 1 sharing spare width.
        this.itemParams = new LinearLayout.LayoutParams(dpToPx, dpToPx, 1.0F);
        Context adapterContext = this.getContext();
        adapterContext.getClass();
        setAdapter(new MultiTypeAdapter(this, adapterContext, (byte) 2));
        this.clickListener = clickListener;
    }

}

/*
 * Shows one square swatch per colour of the owning FavoriteColorRecyclerView, reading that view's
 * colour list on every count, bind and tap rather than keeping a copy. Each cell is a plain View
 * whose background is the colour. A tap looks up the colour at the holder's current position and
 * passes it to the view's onItemClickListener, if one is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.color.FavoriteColorRecyclerView;

/**
 * Square swatches of the colours held by a FavoriteColorRecyclerView. A tap reports the colour to
 * the view's onItemClickListener.
 */
public class FavoriteColorAdapter extends RecyclerView.Adapter<FavoriteColorAdapter.ViewHolder> {

    private final FavoriteColorRecyclerView recyclerView;
    private final Context context;

    public FavoriteColorAdapter(FavoriteColorRecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return recyclerView.getColors() == null ? 0 : recyclerView.getColors().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 38dp squares with 2dp margins, as in the favourite colour grids.
        final float density = Resources.getSystem().getDisplayMetrics().density;
        // At density 3.0 the side is 38 × 3 + 0.5 = 114.5, cast to 114 px. The margin has no +
        // 0.5, so it is truncated: at density 1.5 it is 3 px.
        final int size = (int) (38 * density + 0.5f);
        final int margin = (int) (2 * density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        View view = new View(context);
        view.setLayoutParams(params);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener((v) -> {
            // NO_POSITION comes back while the item is being removed or the data is changing, and
            // such a tap is dropped.
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION || recyclerView.onItemClickListener == null) {
                return;
            }
            // The colour is read from the current list at tap time, so the listener gets what the
            // cell shows now.
            recyclerView.onItemClickListener.onItemClick(recyclerView.getColors().get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The background is set on every bind, since a recycled cell still shows its previous
        // colour.
        holder.itemView.setBackgroundColor(recyclerView.getColors().get(position).getColorInt());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

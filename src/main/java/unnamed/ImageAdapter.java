package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.image.ImageRecyclerView;
import com.valnovan.phonto.image.ThemeImageView;
import com.valnovan.phonto.image.ThemeManager;

import java.util.ArrayList;

/**
 * Theme cells of an ImageRecyclerView. Kind 1 lists the built-in themes (ThemeManager.themes()),
 * kind 0 the saved templates put into themes. Background, purchase indicator and click listener
 * are read from the host view when a cell is bound or tapped.
 */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ThemeViewHolder> {

    public final ImageRecyclerView host;
    public final Context context;
    public final byte kind;
    public final ArrayList<ThemeManager> themes = new ArrayList<>();

    public ImageAdapter(ImageRecyclerView host, Context context, byte kind) {
        this.host = host;
        this.context = context;
        this.kind = kind;
        if (kind == 1) {
            for (Integer theme : ThemeManager.themes()) {
                themes.add(new ThemeManager(theme));
            }
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ThemeImageView view = new ThemeImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ThemeViewHolder holder = new ThemeViewHolder(view);
        view.setOnClickListener(v -> {
            final int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && host.onItemClickListener != null) {
                // The listener gets a copy, so editing it leaves the listed theme unchanged.
                host.onItemClickListener.onItemClick(themes.get(position).clone(), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        final ThemeManager themeManager = themes.get(position);
        final ThemeImageView view = (ThemeImageView) holder.itemView;
        view.setThemeManager(themeManager);
        view.setBackground(host.imageViewBackgroundDrawable);
        // A template that needs the image pack is dimmed unless the indicator is hidden.
        view.setAlpha(!host.hidePurchaseIndicator && !themeManager.isAllowedTemplate() ? 0.5f : 1f);
        view.invalidate();
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ThemeViewHolder(@NonNull ThemeImageView view) {
            super(view);
        }
    }
}

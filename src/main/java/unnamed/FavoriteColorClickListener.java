package unnamed;

import com.valnovan.phonto.color.FavoriteColor;

import java.util.EventListener;

/**
 * Told which favourite colour was tapped in a FavoriteColorRecyclerView.
 */
public interface FavoriteColorClickListener extends EventListener {
    void onItemClick(FavoriteColor color);
}

package unnamed;

import com.valnovan.phonto.image.ThemeManager;

/**
 * Told which theme cell of an ImageRecyclerView was tapped.
 */
public interface OnImageItemClickListener {
    void onItemClick(ThemeManager themeManager, int position);
}

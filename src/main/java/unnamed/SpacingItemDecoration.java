/*
 * Gives each RecyclerView item a 1-pixel gap on all four sides, replacing whatever offsets
 * ItemSpacingDecoration computes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends ItemSpacingDecoration
{
    /**
     * Stored by the constructor and read by getItemOffsets to choose a branch; any value other
     * than 0 takes the default branch.
     */
    public final byte variant;

    @Override
    public final void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {
        switch ( variant ) {
            case 0:
                // The base call runs first, so the four assignments below override its values for
                // this item.
                super.getItemOffsets( outRect, view, parent, state );
                outRect.left = 1;
                outRect.top = 1;
                outRect.right = 1;
                outRect.bottom = 1;
                break;
            default:
                super.getItemOffsets( outRect, view, parent, state );
                outRect.left = 1;
                outRect.top = 1;
                outRect.right = 1;
                outRect.bottom = 1;
                break;
        }
    }

    public SpacingItemDecoration( final Context context, final byte variant ) {
        super( context );
        this.variant = variant;
    }
}

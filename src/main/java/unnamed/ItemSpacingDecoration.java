package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the grid decorations: the space that a subclass leaves around each item (its item
 * offsets) is painted in the divider color while drawDividers is true.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration
{
    public boolean drawDividers = true;

    private final Paint dividerPaint = new Paint();
    private final Rect bounds = new Rect();

    public ItemSpacingDecoration( final Context context ) {
        dividerPaint.setStyle( Paint.Style.FILL );
        dividerPaint.setColor( ContextCompat.getColor( context, android.R.color.darker_gray ) );
    }

    public void setDividerColor( final Context context, final int colorResId ) {
        dividerPaint.setColor( ContextCompat.getColor( context, colorResId ) );
    }

    @Override
    public void onDraw( Canvas canvas, RecyclerView parent, RecyclerView.State state ) {
        if ( !drawDividers ) {
            return;
        }
        // Only the offset area around each child is painted, so the child itself stays untouched.
        for ( int i = 0; i < parent.getChildCount(); i++ ) {
            final View child = parent.getChildAt( i );
            parent.getDecoratedBoundsWithMargins( child, bounds );
            canvas.drawRect( bounds.left, bounds.top, bounds.right, child.getTop(), dividerPaint );
            canvas.drawRect( bounds.left, child.getBottom(), bounds.right, bounds.bottom, dividerPaint );
            canvas.drawRect( bounds.left, child.getTop(), child.getLeft(), child.getBottom(), dividerPaint );
            canvas.drawRect( child.getRight(), child.getTop(), bounds.right, child.getBottom(), dividerPaint );
        }
    }
}

/*
 * Starts the item grid activity and checks that it lists eight items, that its first cell is
 * square, shows the adapter's first item and draws two strings: an icon string, then a label.
 */
package com.valnovan.phonto.item;

import static com.valnovan.phonto.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.GridView;

import com.valnovan.phonto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The item grid: a balloon per item, drawn with the bundled icon and label fonts.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

    @Test
    public void gridShowsEachBalloonItem() {
        ItemActivity activity = Robolectric.buildActivity(ItemActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid);
        assertEquals(8, grid.getAdapter().getCount());
        // Child views may not exist right after setup, so the test polls until the grid has
        // children before it reads child 0.
        waitFor(() -> grid.getChildCount() > 0);

        ItemView cell = (ItemView) grid.getChildAt(0);
        assertEquals(grid.getAdapter().getItem(0), cell.getItem());
        assertEquals(cell.getWidth(), cell.getHeight());
        assertTrue(cell.getWidth() > 0);

        // The cell draws its icon, then its label.
        List<String> texts = new ArrayList<>();
        // An anonymous Canvas records each string passed to this drawText overload instead of
        // drawing it, so the assertion sees the order of the text calls; other overloads and all
        // other drawing still go to the bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        cell.draw(canvas);
        assertEquals(List.of("\uF004", "100"), texts);
    }
}

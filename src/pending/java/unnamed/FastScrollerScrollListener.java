/*
 * Recomputes a fast scroller's visibility, thumb position and thumb size each time the
 * RecyclerView scrolls, and writes the results into the shared FastScroller fields. Each axis is
 * shown only when its content is longer than the track and the track is at least minSize.
 * Afterwards the scroller moves to state 1 when an axis is visible and the state is 0 or 1, or to
 * state 0 when neither axis is visible.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollerScrollListener extends ScrollListener {
    public final FastScroller scroller;

    public FastScrollerScrollListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView) {
        int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
        int verticalOffset = recyclerView.computeVerticalScrollOffset();
        FastScroller fastScroller = this.scroller;
        int minSize = fastScroller.minSize;
        int computeVerticalScrollRange = fastScroller.recyclerView.computeVerticalScrollRange();
        int trackHeight = fastScroller.trackHeight;
        boolean horizontalVisible = true;
        // For example, range 2000 with track 500 and minSize 100 is visible, while range 400 with
        // the same track is not.
        boolean verticalVisible = computeVerticalScrollRange - trackHeight > 0 && trackHeight >= minSize;
        fastScroller.verticalVisible = verticalVisible;
        int computeHorizontalScrollRange = fastScroller.recyclerView.computeHorizontalScrollRange();
        int trackWidth = fastScroller.trackWidth;
        if (computeHorizontalScrollRange - trackWidth <= 0 || trackWidth < minSize) {
            horizontalVisible = false;
        }
        fastScroller.horizontalVisible = horizontalVisible;
        byte state = fastScroller.state;
        if (verticalVisible || horizontalVisible) {
            if (verticalVisible) {
                float height = (float) trackHeight;
                // Maps the offset plus half a track into track space; track 500, range 2000,
                // offset 300 gives (250 + 300) * 500 / 2000 = 137.
                fastScroller.thumbY = (int) (((height / 2.0f) + ((float) verticalOffset)) * height / (float) computeVerticalScrollRange);
                // Thumb length is the track scaled by the visible fraction and capped at the
                // track: 500 * 500 / 2000 = 125.
                fastScroller.thumbHeight = Math.min(trackHeight, (trackHeight * trackHeight) / computeVerticalScrollRange);
            }
            if (fastScroller.horizontalVisible) {
                float width = (float) trackWidth;
                fastScroller.thumbX = (int) (((width / 2.0f) + ((float) horizontalOffset)) * width / (float) computeHorizontalScrollRange);
                fastScroller.thumbWidth = Math.min(trackWidth, (trackWidth * trackWidth) / computeHorizontalScrollRange);
            }
            // In any other state the thumb values are updated but the state is left as it is.
            if (state != 0 && state != 1) {
                return;
            }
        } else if (state != 0) {
            fastScroller.setState(0);
            return;
        } else {
            return;
        }
        fastScroller.setState(1);
    }
}

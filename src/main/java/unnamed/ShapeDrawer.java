/*
 * Draws arrow shapes on an Android Canvas with a given Paint, each fitted to a RectF and aimed by
 * a direction code: 0 right, 1 down, 2 left, 3 up. drawArrow outlines a head plus a narrower
 * shaft, both scaled from the rectangle's shorter side. drawArrowWithShadow instead draws a
 * rounded box shrunk away from the chosen side, plus a small triangular tab jutting out of that
 * side. Each call builds a fresh Path and keeps no state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class ShapeDrawer {
    
    /**
     * Sizes are truncated to whole pixels; a direction outside 0 to 3 leaves the path empty, so
     * nothing is drawn.
     */
    public static void drawArrow(Canvas canvas, Paint paint, RectF rect, int direction) {
        int width = (int) (rect.right - rect.left);
        int height = (int) (rect.bottom - rect.top);

        Path path = new Path();

        // tw is the head's length along the pointing axis and th is the shaft's inset from each
        // side; a 100 by 50 rect gives tw 19.3 and th 7.7.
        float tw = Math.min(width, height) * 0.3860f;
        float th = Math.min(width, height) * 0.1540f;

        switch (direction) {
            case 0: { // right
                // The tip sits at the middle of the right edge, the head base at right minus tw
                // spans the full height, and the shaft runs from the left edge between top plus th
                // and bottom minus th.
                path.moveTo(rect.right, rect.top + height * 0.5f );
                path.lineTo(rect.right - tw, rect.bottom);
                path.lineTo(rect.right - tw, rect.bottom - th);
                path.lineTo(rect.left, rect.bottom - th);
                path.lineTo(rect.left, rect.top + th);
                path.lineTo(rect.right - tw, rect.top + th);
                path.lineTo(rect.right - tw, rect.top);
                path.lineTo(rect.right, rect.top + height * 0.5f );
            } break;
            // In the vertical cases tw is measured along the height, and th insets the shaft from
            // the left and right edges.
            case 1: { // bottom
                path.moveTo(rect.left + width * 0.5f, rect.bottom);
                path.lineTo(rect.left, rect.bottom - tw);
                path.lineTo(rect.left + th, rect.bottom - tw);
                path.lineTo(rect.left + th, rect.top);
                path.lineTo(rect.right - th, rect.top);
                path.lineTo(rect.right - th, rect.bottom - tw);
                path.lineTo(rect.right, rect.bottom - tw);
            } break;
            case 2: { // left
                path.moveTo(rect.left, rect.top + height * 0.5f );
                path.lineTo(rect.left + tw, rect.top);
                path.lineTo(rect.left + tw, rect.top + th);
                path.lineTo(rect.right, rect.top + th);
                path.lineTo(rect.right, rect.bottom - th);
                path.lineTo(rect.left + tw, rect.bottom - th);
                path.lineTo(rect.left + tw, rect.bottom);
            } break;
            case 3: { // top
                path.moveTo(rect.left + width * 0.5f, rect.top);
                path.lineTo(rect.right, rect.top + tw);
                path.lineTo(rect.right - th, rect.top + tw);
                path.lineTo(rect.right - th, rect.bottom);
                path.lineTo(rect.left + th, rect.bottom);
                path.lineTo(rect.left + th, rect.top + tw);
                path.lineTo(rect.left, rect.top + tw);
            } break;
        }

        canvas.drawPath(path, paint);
    }

    public static void drawArrowWithShadow(Canvas canvas, Paint paint, RectF rect, int direction, float shadowPercent) {
        int width = (int) (rect.right - rect.left);
        int height = (int) (rect.bottom - rect.top);

        // The radius is 6% of the shorter side; if a side truncates to 0 the radius is 0 and
        // drawRect is used instead.
        float roundRadius = Math.min(width, height) * 0.060f;

        Path path = new Path();

        RectF shadowRectangle = new RectF(rect);
        float shadowThickness = 0f;

        // The body gives up 6% of the size across the pointing side: height for right and left,
        // width for down and up. A 200 by 100 rect pointing right gets thickness 6 and a body 194
        // wide.
        switch (direction) {
            case 0: { // right
                shadowThickness = height * 0.06f;
                shadowRectangle.right -= shadowThickness;
            } break;
            case 1: { // bottom
                shadowThickness = width * 0.06f;
                shadowRectangle.bottom -= shadowThickness;
            } break;
            case 2: { // left
                shadowThickness = height * 0.06f;
                shadowRectangle.left += shadowThickness;
            } break;
            case 3: { // top
                shadowThickness = width * 0.06f;
                shadowRectangle.top += shadowThickness;
            } break;
        }

        if (roundRadius > 0) {
            canvas.drawRoundRect(shadowRectangle, roundRadius, roundRadius, paint);
        } else {
            canvas.drawRect(shadowRectangle, paint);
        }
        switch (direction) {
            case 0: { // right
                // shadowPercent places the tab along the shrunk edge, from the top at 0 to the
                // bottom at 1; with the example above and 0.5, the tab spans top + 50 to top + 62
                // and reaches 6 past the body.
                float y = shadowRectangle.top + (shadowRectangle.bottom - shadowRectangle.top) * shadowPercent;
                path.moveTo(shadowRectangle.right, y);
                path.lineTo(shadowRectangle.right + shadowThickness, y);
                path.lineTo(shadowRectangle.right, y + shadowThickness * 2);
            } break;
            case 1: { // bottom
                float x = shadowRectangle.left + (shadowRectangle.right - shadowRectangle.left) * shadowPercent;
                path.moveTo(x - shadowThickness, shadowRectangle.bottom);
                path.lineTo(x, shadowRectangle.bottom + shadowThickness);
                path.lineTo(x + shadowThickness, shadowRectangle.bottom);
            } break;
            case 2: { // left
                float y = shadowRectangle.top + (shadowRectangle.bottom - shadowRectangle.top) * shadowPercent;
                path.moveTo(shadowRectangle.left, y + shadowThickness * 2);
                path.lineTo(shadowRectangle.left - shadowThickness, y);
                path.lineTo(shadowRectangle.left, y);
            } break;
            case 3: { // top
                float x = shadowRectangle.left + (shadowRectangle.right - shadowRectangle.left) * shadowPercent;
                path.moveTo(x - shadowThickness, shadowRectangle.top);
                path.lineTo(x, shadowRectangle.top - shadowThickness);
                path.lineTo(x + shadowThickness, shadowRectangle.top);
            } break;
        }

        canvas.drawPath(path, paint);
    }
}

/*
 * Pairs a FontActivity with an int position in one immutable EventListener value; the class
 * declares no callback methods of its own.
 */
package unnamed;

import com.valnovan.phonto.font.FontActivity;

import java.util.EventListener;

public final class FontActivityListener implements EventListener {
    public final FontActivity activity;
    public final int position;
    public FontActivityListener(FontActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

}

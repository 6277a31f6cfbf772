package com.valnovan.phonto.font;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.EventListener;

/**
 * Vertical strip of initials that mark where each starting letter begins in a font list.
 */
public class FontInitialListLayout extends LinearLayout {
    static final String TAG = "FontInitialListView";

    public class FontInitial {
        public int index;
        public String initial;
        public FontInitial(int index, String initial) {
            this.index = index;
            this.initial = initial;
        }
    }

    public interface FontInitialListViewEventListener extends EventListener {
        void onSelect(final String initial);
    }

    /**
     * Told of the initial under the finger while the strip is touched or dragged.
     */
    public interface FontInitialOnTouchListener extends EventListener {
        void onTouch(FontInitial initial);
    }

    private ArrayList<FontInitial> fontInitials = new ArrayList<>();
    private FontInitialOnTouchListener onTouchListener = null;

    public FontInitialListLayout(final Context context) {
        super(context);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
        this.setPadding(12, 0, 12, 0);
        this.setBackgroundColor(0xff202020);
        this.setOrientation(VERTICAL);
    }

    public FontInitialListLayout(final Context context, FontInitialOnTouchListener listener) {
        this(context);
        this.onTouchListener = listener;
    }

    /**
     * Used when the strip is declared in a layout, which gives its size.
     */
    public FontInitialListLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setPadding(12, 0, 12, 0);
        this.setBackgroundColor(0xff202020);
        this.setOrientation(VERTICAL);
    }

    public void setOnTouchListener(FontInitialOnTouchListener listener) {
        this.onTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The letters are the children in the order of fontInitials; the one under the finger
            // is reported.
            float y = event.getY();
            for (int i = 0; i < this.getChildCount() && i < this.fontInitials.size(); ++i) {
                View child = this.getChildAt(i);
                if (y >= child.getTop() && y < child.getBottom()) {
                    if (this.onTouchListener != null) {
                        this.onTouchListener.onTouch(this.fontInitials.get(i));
                    }
                    break;
                }
            }
        }
        return true;
    }

    public void updateInitialList(final ArrayList<MyFont> fontList) {
        if (this.fontInitials != null) {
            this.fontInitials.clear();
            this.removeAllViews();
        }
        String lastInitial = null;
        int i = 0;
        for (MyFont font : fontList) {
            // Family names must be non-empty, or substring throws. toLowerCase uses the default
            // locale.
            String initial = font.getFamilyName().substring(0, 1).toLowerCase();
            Log.d(TAG, "font.getFamilyName = " + font.getFamilyName() + "  initial = " + initial);
            // This is a one-character string comparison. Digits and punctuation sort before "a"
            // and map to "-", and characters after "z", including non-ASCII letters, map to "+".
            if (initial.compareTo("a") < 0) {
                initial = "-";
            } else if (initial.compareTo("z") > 0) {
                initial = "+";
            }
            // An entry is added for the first font and whenever the initial changes.
            // Its index is the position of the group's first font. For "Arial", "Bodoni", "Bree"
            // the entries are ("a", 0) and ("b", 1). An unsorted list repeats letters.
            if (lastInitial == null || !initial.equals(lastInitial)) {
                this.fontInitials.add(new FontInitial(i, initial));
            }
            lastInitial = initial;
            ++i;
        }
        Context context = this.getContext();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        for (FontInitial fi : this.fontInitials) {
            TextView text = new TextView(context);
            text.setText(fi.initial);
            text.setTextSize(18);
            text.setTextColor(0xffeeeeee);
            this.addView(text);
        }
    }
}

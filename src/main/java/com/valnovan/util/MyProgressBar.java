/*
 * Shows a full-screen popup with a progress layout, centred on a parent view. When a cancel
 * callback is given, the constructor reveals the cancel row, binds the horizontal bar and wires
 * the cancel button. Without a callback the bar stays unbound and setProgress does nothing.
 * setText reveals a message line, and dismiss hides the popup.
 */
package com.valnovan.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.valnovan.phonto.R;

import java.util.function.Consumer;

public class MyProgressBar {

    private LinearLayout layout;
    private PopupWindow popup;
    private ProgressBar bar;

    public MyProgressBar(final Context context) {
        this(context, null);
    }

    public MyProgressBar(final Context context, final Consumer<Void> callback)
    {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (LinearLayout) mLayoutInflater.inflate(R.layout.progress_popup, null);
        // Full size in both directions and not focusable, so it covers the parent while shown.
        popup = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        popup.setAnimationStyle(R.style.popup_window_animation);

        // The bar is looked up only here, which ties progress updates to the cancellable form.
        if (callback != null) {
            LinearLayout cancelLayout = (LinearLayout) layout.findViewById(R.id.cancel_layout);
            cancelLayout.setVisibility(View.VISIBLE);

            bar = (ProgressBar) layout.findViewById(R.id.progress_bar_horizontal);

            AppCompatButton cancel = (AppCompatButton) layout.findViewById(R.id.progress_cancel_button);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatButton btn = (AppCompatButton) view;
                    // The button is disabled, greyed and relabelled before the callback runs, so a
                    // second tap cannot repeat the cancel.
                    btn.setEnabled(false);
                    btn.setTextColor(ContextCompat.getColor(context, R.color.colorAAAAAA));
                    btn.setText(R.string.canceled);
                    // The callback receives null because its type is Void.
                    callback.accept(null);
                }
            });
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void setProgress(int progress)
    {
        setProgress(progress, false);
    }

    /**
     * Ignored when the popup has no bar, that is, when it was built without a callback.
     */
    public void setProgress(int progress, boolean animate)
    {
        if (bar != null)
            bar.setProgress(progress, animate);
    }

    public void setText(int resId)
    {
        // Setting text also makes the line visible.
        TextView view = layout.findViewById(R.id.progress_text_view);
        view.setText(resId);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Centres the popup over the parent's window with no offset.
     */
    public void showInView(View parent) {
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}

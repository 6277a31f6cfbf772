/*
 * Shows a fixed array of integer theme-object codes as square tiles in a RecyclerView.
 * onCreateViewHolder builds each tile in code as a padded LinearLayout wrapping one
 * ThemeObjectImageView, and the holder finds that view again by its id. onBindViewHolder then
 * fills the view with a ThemeObject built from the code at that position. The adapter is the click
 * listener of every tile, so each tap is passed to the supplied listener along with the tapped
 * view.
 */
package com.valnovan.phonto.image;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;

import java.util.EventListener;
import java.util.Objects;

public class ThemeObjectAdapter extends RecyclerView.Adapter<ThemeObjectAdapter.ThemeObjectViewHolder> implements View.OnClickListener {

    private static String TAG = ThemeObjectAdapter.class.getSimpleName();
    private Context context;
    private OnItemSelectedListener listener;
    private Integer[] themeObjects;
    private int desiredHeight;

    public ThemeObjectAdapter(Context context, Integer[] themeObjects, OnItemSelectedListener listener) {
        this.context = context;
        this.themeObjects = themeObjects;
        this.listener = listener;

        // Converts 64 dp to pixels with rounding, using the system display density rather than the
        // context's; at density 2.0 this is (int)(128 + 0.5) = 128.
        desiredHeight = (int) (64 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public int getItemCount() {
        return themeObjects.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear search by value equality, so a null argument matches a null entry; when nothing
     * matches it returns 0, the same result as a match at the first position.
     */
    public int getPosition(Integer themeObject) {
        int index = 0;
        for (Integer t : themeObjects) {
            if (Objects.equals(t, themeObject)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ThemeObjectAdapter.ThemeObjectViewHolder themeObjectViewHolder, int position) {
        // A new ThemeObject is built from the code on every bind rather than being kept per
        // position.
        ThemeObject themeObject = new ThemeObject(themeObjects[position]);
        themeObject.setColor(0xfffdfdfd);
        themeObjectViewHolder.imageView.setThemeObject(themeObject);
        themeObjectViewHolder.imageView.invalidate();
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        // The cast holds because this adapter is registered as click listener only on the
        // ThemeObjectImageView created in onCreateViewHolder.
        listener.onItemSelected((ThemeObjectImageView) view);
    }

    @Override
    public ThemeObjectAdapter.ThemeObjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int height = desiredHeight;
        int width = desiredHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, 1);

        LinearLayout v = new LinearLayout(context);
        v.setLayoutParams(params);
        v.setPadding(10,10,10,10);

        ThemeObjectImageView imageView = new ThemeObjectImageView(context);
        // ThemeObjectViewHolder looks the view up by this id, so the id must be set before the
        // holder is built.
        imageView.setId(R.id.theme_object_adapter_image);
        imageView.setOnClickListener(this);
        imageView.setBackgroundColor(0xff404040); //-12566464
        imageView.setLineColor(0);
        v.addView(imageView);

        ThemeObjectViewHolder holder = new ThemeObjectViewHolder(v);
        return holder;
    }

    public static class ThemeObjectViewHolder extends RecyclerView.ViewHolder {
        public ThemeObjectImageView imageView;

        public ThemeObjectViewHolder(View v) {
            super(v);
            imageView = (ThemeObjectImageView)v.findViewById(R.id.theme_object_adapter_image);
        }
    }

    public interface OnItemSelectedListener extends EventListener {
        public void onItemSelected(ThemeObjectImageView view);
    }
}

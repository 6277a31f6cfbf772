/*
 * Shows images in a grid whose column count comes from a resource, with spacing between cells and
 * no visible dividers. Each constructor builds two ImageAdapter instances tied to this view,
 * differing only in their byte flag (1 for plainAdapter, 0 for imageAdapter). Neither adapter is
 * attached here. The background drawable, click listener and purchase-indicator flag are plain
 * fields that the accessors read and write without side effects.
 */
package com.valnovan.phonto.image;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;

import unnamed.ImageAdapter;
import unnamed.ItemSpacingDecoration;
import unnamed.OnImageItemClickListener;
import unnamed.SpacingItemDecoration;

public final class ImageRecyclerView extends RecyclerView {

    /**
     * Starts as null until set through the setter.
     */
    @Nullable
    public BitmapDrawable imageViewBackgroundDrawable;

    @NonNull
    public final ImageAdapter plainAdapter;
    @NonNull
    public final ImageAdapter imageAdapter;
    @Nullable
    public OnImageItemClickListener onItemClickListener;
    /**
     * Starts as true.
     */
    public boolean hidePurchaseIndicator = true;

    public ImageRecyclerView(Context context) {
        super(context);

        //noinspection ConstantConditions
        plainAdapter = new ImageAdapter(this, getContext(), (byte) 1);
        //noinspection ConstantConditions
        imageAdapter = new ImageAdapter(this, getContext(), (byte) 0);
        // The column count is read from resources, so it can differ between resource
        // configurations.
        final int spaceCount = getResources().getInteger(R.integer.plain_image_space_count);
        setLayoutManager(new GridLayoutManager(getContext(), spaceCount));

        //noinspection ConstantConditions
        final ItemSpacingDecoration itemDecoration = new SpacingItemDecoration(getContext(), (byte) 0);
        // Dividers are switched off and their color set to transparent, so no divider line shows.
        itemDecoration.drawDividers = false;
        //noinspection ConstantConditions
        itemDecoration.setDividerColor(getContext(), android.R.color.transparent);
        addItemDecoration(itemDecoration);
    }

    /**
     * Repeats the first constructor's setup step by step, so any change to one constructor must be
     * copied to the other.
     */
    public ImageRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        //noinspection ConstantConditions
        plainAdapter = new ImageAdapter(this, getContext(), (byte) 1);
        //noinspection ConstantConditions
        imageAdapter = new ImageAdapter(this, getContext(), (byte) 0);
        final int spaceCount = getResources().getInteger(R.integer.plain_image_space_count);
        setLayoutManager(new GridLayoutManager(getContext(), spaceCount));

        //noinspection ConstantConditions
        final ItemSpacingDecoration itemDecoration = new SpacingItemDecoration(getContext(), (byte) 0);
        itemDecoration.drawDividers = false;
        //noinspection ConstantConditions
        itemDecoration.setDividerColor(getContext(), android.R.color.transparent);
        addItemDecoration(itemDecoration);
    }

    /**
     * Only stores the listener and does not notify the adapters.
     */
    public void setOnItemClickListener(@NonNull OnImageItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @Nullable
    public BitmapDrawable getImageViewBackgroundDrawable() {
        return imageViewBackgroundDrawable;
    }

    public void setImageViewBackgroundDrawable(@Nullable BitmapDrawable imageViewBackgroundDrawable) {
        this.imageViewBackgroundDrawable = imageViewBackgroundDrawable;
    }

    public boolean getHidePurchaseIndicator() {
        return hidePurchaseIndicator;
    }

    public void setHidePurchaseIndicator(boolean hidePurchaseIndicator) {
        this.hidePurchaseIndicator = hidePurchaseIndicator;
    }
}

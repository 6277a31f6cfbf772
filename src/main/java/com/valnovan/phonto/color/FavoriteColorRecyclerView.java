/*
 * Shows favorite colors in a grid whose column count comes from an integer resource, and holds the
 * color list and click listener next to an adapter that both constructors build with a reference
 * to this view. setUpAdapter stores the list before it attaches the adapter.
 */
package com.valnovan.phonto.color;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.FavoriteColorAdapter;
import unnamed.FavoriteColorClickListener;

public final class FavoriteColorRecyclerView extends RecyclerView {

    /**
     * Built once in each constructor and given this view, so every later setUpAdapter call
     * attaches the same adapter instance.
     */
    public final FavoriteColorAdapter adapter;
    public ArrayList<FavoriteColor> colors;
    public FavoriteColorClickListener onItemClickListener;

    // [생성자]

    public FavoriteColorRecyclerView(Context context) {
        super(context);
        adapter = new FavoriteColorAdapter(this, getContext());
        // Both constructors read the same resource, so the grid's column count is the same however
        // the view is created.
        int spaceCount = getResources().getInteger(R.integer.favorite_color_space_count);
        setLayoutManager(new GridLayoutManager(getContext(), spaceCount));
    }

    public FavoriteColorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new FavoriteColorAdapter(this, getContext());
        int spaceCount = getResources().getInteger(R.integer.favorite_color_space_count);
        setLayoutManager(new GridLayoutManager(getContext(), spaceCount));
    }

    // [Getter/Setter]

    @Nullable
    public ArrayList<FavoriteColor> getColors() {
        return colors;
    }

    public void setColors(@Nullable ArrayList<FavoriteColor> colors) {
        this.colors = colors;
    }

    public void setOnItemClickListener(FavoriteColorClickListener onItemClickListener) {
        // A null listener throws NullPointerException here rather than being stored.
        Objects.requireNonNull(onItemClickListener);
        this.onItemClickListener = onItemClickListener;
    }

    // [지정]

    public void setSelection(int position) {
        // Any failure, such as a missing layout manager or one that is not a GridLayoutManager, is
        // swallowed, so the call then does nothing.
        try {
            ((GridLayoutManager) Objects.requireNonNull(getLayoutManager())).scrollToPosition(position);
        } catch (Exception ignore) {
        }
    }

    // [설정]

    public void setUpAdapter(@NonNull ArrayList<FavoriteColor> colors) {
        Objects.requireNonNull(colors);
        // The list is stored before setAdapter, so it is already in place when the adapter is
        // attached.
        this.colors = colors;
        setAdapter(adapter);
    }
}

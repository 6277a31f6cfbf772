/*
 * Shows font files as a vertical list with a divider between rows. Each constructor builds a
 * FontListAdapter tied to this view, but the adapter is only attached once setAdapter supplies the
 * files. setOnItemClickListener only stores the callback in a public field, and nothing in this
 * class calls it.
 */
package com.valnovan.phonto.fontinstall;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDividerItemDecoration;

import java.io.File;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import unnamed.FontListAdapter;

public final class FontInstallRecyclerView extends RecyclerView {

    /**
     * Created in every constructor, so it exists before any files arrive.
     */
    public final FontListAdapter adapter;
    public Function1 onItemClickListener;

    public FontInstallRecyclerView(Context context) {
        super(context);

        //noinspection ConstantConditions
        adapter = new FontListAdapter(this, getContext());
        setLayoutManager(new LinearLayoutManager(getContext()));
        addItemDecoration(new MaterialDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    public FontInstallRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //noinspection ConstantConditions
        adapter = new FontListAdapter(this, getContext());
        setLayoutManager(new LinearLayoutManager(getContext()));
        addItemDecoration(new MaterialDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    /**
     * Appends to the adapter's existing files rather than replacing them, so a second call adds
     * the new files after the earlier ones.
     */
    public void setAdapter(@NonNull File[] fontFiles) {
        Collections.addAll(adapter.files, fontFiles);
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(@NonNull Function1 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

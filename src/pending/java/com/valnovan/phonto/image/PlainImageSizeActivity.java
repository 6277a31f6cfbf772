/*
 * Screen that lists image sizes in a grid backed by a DbHelper, sliding up when it opens and down
 * when it closes. onCreate sets up the window, toolbar and transitions, then builds the helper and
 * passes it to an ImageSizeAdapter. onDestroy closes the helper, which ties its lifetime to this
 * activity.
 */
package com.valnovan.phonto.image;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;

import java.util.EventListener;

import unnamed.BaseActivity;
import unnamed.BindingInitializer;
import unnamed.DbHelper;
import unnamed.ImageSizeAdapter;
import unnamed.ImageSizeItemDecoration;
import unnamed.ImageSizeSpanLookup;
import unnamed.LazyValue;
import unnamed.NavigationClickListener;
import unnamed.PlainImageSizeBinding;
import unnamed.TransitionCompat;
import unnamed.WindowHelper;

public final class PlainImageSizeActivity extends BaseActivity implements EventListener {

    /**
     * The binding is built on the first getBinding call and reused after that.
     */
    public final LazyValue binding = new LazyValue(new BindingInitializer(this, (byte) 18));
    @NonNull
    public PlainImageSizeBinding getBinding() {
        return (PlainImageSizeBinding) binding.getValue();
    }

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public DbHelper dbHelper;

    /**
     * The close animation is set after super.finish. API 34 and higher use TransitionCompat, and
     * older versions use overridePendingTransition.
     */
    @Override
    public void finish() {
        super.finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TransitionCompat.overrideCloseTransition(this, R.animator.still, R.animator.slide_down);
        } else {
            overridePendingTransition(R.animator.still, R.animator.slide_down);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate, ahead of any content being set.
        WindowHelper.enableEdgeToEdge(this, null, 6);
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        //noinspection ConstantConditions
        WindowHelper.applySystemBarInsets(getBinding().root, null, 20);

        setSupportActionBar(getBinding().toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //noinspection ConstantConditions
        getSupportActionBar().refreshDisplayOptions();
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 12));

        // The open transition is set on every API level, while the close transition is registered
        // here only on API 34 and higher.
        WindowHelper.overrideOpenTransition(this, R.animator.slide_up, R.animator.still);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowHelper.overrideCloseTransition(this, R.animator.still, R.animator.slide_down);
        }

        // Must run before the adapter is built below, because the adapter receives this helper.
        this.dbHelper = new DbHelper(this);

        // Reads the system-wide display metrics rather than this activity's resources.
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

        final RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.addItemDecoration(new ImageSizeItemDecoration());
        recyclerView.setHasFixedSize(true);
        final ImageSizeAdapter adapter = new ImageSizeAdapter(this, dbHelper, this);
        recyclerView.setAdapter(adapter);
        //noinspection ConstantConditions
        final int spaceCount = getResources().getInteger(R.integer.image_size_space_count);
        final GridLayoutManager manager = new GridLayoutManager(this, spaceCount);
        // The span lookup gets the adapter and the column count so it can give items different
        // span widths.
        manager.setSpanSizeLookup(new ImageSizeSpanLookup(adapter, spaceCount));
        //noinspection ConstantConditions
        recyclerView.setLayoutManager(manager);
        // On displays 1800 px wide or more, adds 180 px of side padding and 32 px at the bottom.
        // These values are raw pixels, not dp.
        if (displayMetrics.widthPixels >= 1800) {
            recyclerView.setPadding(180, 0, 180, 32);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the helper before the superclass teardown runs.
        dbHelper.close();
        super.onDestroy();
    }
}

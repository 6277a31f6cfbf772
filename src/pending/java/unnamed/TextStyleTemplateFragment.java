/*
 * Shows a styled text overlay previewed on a background bitmap, lists saved text style templates
 * from a SQLite table, and saves the current style as a new template. onCreateView opens the
 * database helper and binds the preview, list and save button. onViewCreated builds the overlay
 * from the fragment arguments and loads up to 100 stored templates into the list. onClick
 * serializes the current style, inserts it, trims the table to about 50 rows and puts it at the
 * top of the list. onDestroyView drops the binding and closes the helper.
 */
package unnamed;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.StylePreviewLayout;
import com.valnovan.phonto.TextStyleTemplate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class TextStyleTemplateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View binding set in onCreateView: second is the preview layout, third the template list and
     * fourth the save button.
     */
    public TaskExecutor binding;
    public AppDatabaseHelper dbHelper;
    /**
     * Becomes true after the first save, so later clicks on the preview or the button do nothing.
     */
    public boolean saved;
    public TextOverlayView textImageView;

    @Override
    public final void onClick(View view) {
        if (this.saved) {
            return;
        }
        TextOverlayView textOverlayView = this.textImageView;
        if (textOverlayView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textImageView");
            throw null;
        }
        // The template is built from the live overlay view before any database work, so it
        // reflects the style at the moment of the click.
        TextStyleTemplate textStyleTemplate = new TextStyleTemplate(textOverlayView);
        AppDatabaseHelper appDatabaseHelper = this.dbHelper;
        if (appDatabaseHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
            throw null;
        }
        SQLiteDatabase database = appDatabaseHelper.database;
        byte[] bytes = null;
        // The inner try closes the object stream before toByteArray runs, which flushes its
        // buffered data into the byte stream; reading the bytes first could leave them incomplete.
        try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream()) {
            try (ObjectOutputStream objectStream = new ObjectOutputStream(byteStream)) {
                objectStream.writeObject(textStyleTemplate);
            }
            bytes = byteStream.toByteArray();
        } catch (IOException e) {
            Log.e("TSTLSQLiteHelper", "Failed to write object: " + e.getMessage());
            e.printStackTrace();
        }
        // If serialization failed, bytes stays null and nothing is written to the database, but
        // the template is still added to the list below.
        if (bytes != null) {
            ContentValues values = new ContentValues();
            values.put("text_style_template", bytes);
            // createdAt stores milliseconds since the epoch, and it drives both the list ordering
            // and the trimming.
            values.put("createdAt", Long.valueOf(new Date().getTime()));
            long insert = database.insert("text_style_template_list", null, values);
            // SQLiteDatabase.insert returns -1 on failure, so a negative id only logs and skips
            // trimming.
            if (insert < 0L) {
                Log.d("TSTLSQLiteHelper", "failed to insert id = " + insert);
            } else {
                int count;
                try (Cursor cursor = appDatabaseHelper.database.query("text_style_template_list",
                        new String[]{"COUNT(*)"}, null, null, null, null, null, "0, 1")) {
                    // An empty cursor counts as 0, which skips trimming.
                    count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                }
                // Keep only the 50 newest templates.
                if (count > 50) {
                    long createdAt;
                    // Offset 49 in newest-first order gives the createdAt of the 50th newest row.
                    // For example, with 53 rows, the three rows older than that timestamp are
                    // deleted. Rows that share that exact timestamp are all kept, so slightly more
                    // than 50 can remain.
                    try (Cursor cursor = appDatabaseHelper.database.query("text_style_template_list",
                            new String[]{"createdAt"}, null, null, null, null, "createdAt DESC", "49, 1")) {
                        // If no row comes back, the cutoff is 0, and the strict comparison then
                        // deletes nothing.
                        createdAt = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
                    }
                    Log.d("TSTLSQLiteHelper",
                            database.delete("text_style_template_list", "createdAt < ?",
                                    new String[]{String.valueOf(createdAt)}) + " rows deleted!");
                }
            }
        }
        // The new template goes at position 0 to match the newest-first order used when loading.
        TemplateListAdapter adapter = (TemplateListAdapter) ((RecyclerView) this.binding.third).getAdapter();
        adapter.templates.add(0, textStyleTemplate);
        adapter.notifyItemRangeInserted(0, 1);
        // Scrolling to the top is best effort; a layout manager of another type is ignored.
        try {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) this.binding.third).getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPosition(0);
        } catch (Exception ignored) {
        }
        // Disabling the button and setting saved together keep the save a one-time action for this
        // fragment.
        AppCompatButton appCompatButton = (AppCompatButton) this.binding.fourth;
        appCompatButton.setText(R.string.saved_successfully);
        appCompatButton.setTextColor(-2236963);
        appCompatButton.setEnabled(false);
        this.saved = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        float maxTextSizeScale;
        FragmentHost2 activity = getActivity();
        Objects.requireNonNull(activity);
        Bundle arguments = requireArguments();
        // Both the overlay bundle and the bitmap URI are required arguments; a missing one throws
        // a NullPointerException before any view is built.
        Object textImageViewBundle = CacheUtils.getParcelable(arguments, "TEXT_IMAGE_VIEW_BUNDLE_KEY", Bundle.class);
        Objects.requireNonNull(textImageViewBundle);
        Bundle bundle3 = (Bundle) textImageViewBundle;
        Object bitmapUri = CacheUtils.getParcelable(arguments, "BITMAP_URI_KEY", Uri.class);
        Objects.requireNonNull(bitmapUri);
        Bitmap bitmap = Utils.decodeBitmap((Uri) bitmapUri, 0, 0, false);
        float x = arguments.getFloat("X_KEY");
        float y = arguments.getFloat("Y_KEY");
        // Cap the preview text scale by screen height.
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        // The limits use strict comparisons. For example, a height of 2400 gives 3.5, exactly 2200
        // gives 2.2, 1800 gives 2.2, and 1500 or less gives 1.8.
        if (heightPixels > 2200) {
            maxTextSizeScale = 3.5f;
        } else if (heightPixels > 1500) {
            maxTextSizeScale = 2.2f;
        } else {
            maxTextSizeScale = 1.8f;
        }
        TextOverlayView textOverlayView = new TextOverlayView(requireContext(), bundle3);
        float currentTextSizeScale = textOverlayView.getCurrentTextSizeScale();
        // Scales above 2.0 are first shrunk by 20% and then capped. For example, 3.0 becomes 2.4,
        // which a screen 1800 pixels tall then caps to 2.2.
        if (currentTextSizeScale > 2.0f) {
            currentTextSizeScale *= 0.8f;
        }
        if (currentTextSizeScale > maxTextSizeScale) {
            currentTextSizeScale = maxTextSizeScale;
        }
        textOverlayView.setTextSizeScale(currentTextSizeScale);
        // The overlay is made non-interactive and non-focusable, so it serves only as a preview
        // inside the layout.
        textOverlayView.setVertical(false);
        textOverlayView.setClickable(false);
        textOverlayView.setEnabled(false);
        textOverlayView.setFocusable(false);
        textOverlayView.setFocusableInTouchMode(false);
        this.textImageView = textOverlayView;
        StylePreviewLayout stylePreviewLayout = (StylePreviewLayout) this.binding.second;
        stylePreviewLayout.setBackgroundBitmap(bitmap);
        stylePreviewLayout.textX = x;
        stylePreviewLayout.textY = y;
        TextOverlayView textOverlayView2 = this.textImageView;
        if (textOverlayView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textImageView");
            throw null;
        }
        stylePreviewLayout.textView = textOverlayView2;
        stylePreviewLayout.addView(textOverlayView2);
        // The preview layout and the save button share this fragment as click listener, so either
        // one triggers the save in onClick.
        stylePreviewLayout.setOnClickListener(this);
        ((AppCompatButton) this.binding.fourth).setOnClickListener(this);
        AppDatabaseHelper appDatabaseHelper = this.dbHelper;
        if (appDatabaseHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
            throw null;
        }
        ArrayList<TextStyleTemplate> list = new ArrayList<>();
        // Only the 100 newest rows are read. A row that fails to deserialize is logged and
        // skipped, so the list can be shorter than the row count.
        try (Cursor cursor = appDatabaseHelper.database.query("text_style_template_list",
                new String[]{"text_style_template"}, null, null, null, null, "createdAt DESC", "0, 100")) {
            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                try (ByteArrayInputStream byteStream = new ByteArrayInputStream(cursor.getBlob(0));
                     ObjectInputStream objectStream = new ObjectInputStream(byteStream)) {
                    TextStyleTemplate template = (TextStyleTemplate) objectStream.readObject();
                    list.add(template);
                } catch (ClassNotFoundException e) {
                    Log.e("TSTLSQLiteHelper", "ClassNotFoundException " + e.getMessage());
                } catch (IOException e) {
                    Log.e("TSTLSQLiteHelper", "IOException " + e.getMessage());
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView) this.binding.third;
        // The item animator is removed, so inserts made by onClick appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        TextOverlayView textOverlayView3 = this.textImageView;
        if (textOverlayView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textImageView");
            throw null;
        }
        TemplateListCallback callback = new TemplateListCallback(this, list, activity, recyclerView);
        recyclerView.setAdapter(new TemplateListAdapter(activity, textOverlayView3, list, bitmap, x, y, callback));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.showsDialog = false;
        // The helper is created here because onViewCreated and onClick both need it, and
        // onDestroyView closes it.
        this.dbHelper = new AppDatabaseHelper(getContext(), (byte) 2);
        View inflate = layoutInflater.inflate(R.layout.text_style_template, viewGroup, false);
        // i tracks the ID of the lookup in progress, so the failure below names the first missing
        // view.
        int i = R.id.preview;
        StylePreviewLayout stylePreviewLayout = (StylePreviewLayout) ViewFinder.findChildViewById(inflate, R.id.preview);
        if (stylePreviewLayout != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.recycler_view);
            if (recyclerView != null) {
                i = R.id.save_button;
                AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(inflate, R.id.save_button);
                if (appCompatButton != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    this.binding = new TaskExecutor(linearLayout, stylePreviewLayout, recyclerView, appCompatButton);
                    return linearLayout;
                }
            }
        }
        // Reached when any of the three child views is absent from the inflated layout; the
        // message includes that view's resource name.
        ErrorReporter2.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view hierarchy, and the helper opened in onCreateView is
        // closed here.
        this.binding = null;
        AppDatabaseHelper appDatabaseHelper = this.dbHelper;
        if (appDatabaseHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
            throw null;
        }
        appDatabaseHelper.close();
    }
}

/*
 * Lets the user edit a plain-image theme and then save it, use it, or cancel. The preview
 * ThemeImageView holds a clone of the ThemeManager passed in the intent. A row of object slots
 * (ThemeObjectLayout) picks which ThemeObject is edited. The color button opens a
 * ColorPatternLayout dialog, and a horizontal pattern list sets the active slot's pattern. Every
 * edit changes the active slot's ThemeObject and then calls updatePreview, which rebuilds the
 * preview's object list from the active slots; output size comes from PlainImageSizeActivity
 * through updateRect. Save stores a clone in SQLite, Use stores the theme as a temp theme and
 * returns it with RESULT_OK, and Cancel returns RESULT_CANCELED with whether a save happened.
 */
package com.valnovan.phonto.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.billing.MyBillingHelper;
import com.valnovan.phonto.color.ColorPatternButton;
import com.valnovan.phonto.color.ColorPatternLayout;
import com.valnovan.phonto.color.FavoriteColorPickerActivity;

import java.util.ArrayList;

/**
 * Expects the intent extras "themeManager" (a Parcelable ThemeManager) and "isImagePackAvailable";
 * locked patterns stay blocked until the extra or a purchase sets the flag.
 */
public class ThemeEditActivity extends AppCompatActivity {

    public static final String TAG = "ThemeEditActivity";

    MyBillingHelper billingHelper;

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts. The
     * result carries "width" and "height" extras, and each defaults to 0 when missing.
     */
    private final ActivityResultLauncher<Intent> sizeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            final int width = result.getData().getIntExtra("width", 0);
                            final int height = result.getData().getIntExtra("height", 0);
                            // Keeps the label in the same format as the initial one set in
                            // onCreate; for example, 1080 and 1920 give "▼  1080 x 1920".
                            this.sizeButton.setText(String.format("▼  %d x %d", width, height));
                            // The rect runs from the origin to (width, height), so right and
                            // bottom are the size and updateRect uses them as the aspect ratio.
                            updateRect(new Rect(0, 0, width, height));
                        }
                    });

    /**
     * Finish without animation.
     */
    private void finishWithNoAnimation() {
        // Calls super.finish() rather than this.finish(), which skips the slide transition in the
        // override below; overridePendingTransition(0, 0) then turns the animation off.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Show buy image pack confirm dialog.
     */
    private void showBuyImagePackConfirmDialog() {
        // billingHelper is created only at the end of onCreate, so any earlier call does nothing.
        if (billingHelper == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.store_name);
        builder.setMessage(R.string.phonto_store_image_pack);
        builder.setPositiveButton(R.string.buy_now, (dialog, which) -> {
            // The outcome of the purchase arrives through the listener set in onCreate, which
            // unlocks patterns on success.
            billingHelper.tryToLaunchBillingFlow(this, "com.valnovan.phonto.imagepack");
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Return whether the theme manager differs from the original or not.
     */
    public boolean themeManagerChanged() {
        // Compares the intent's manager with the preview's edited clone, so the result depends on
        // ThemeManager.equals.
        return !originalThemeManager.equals(getThemeManager());
    }

    /**
     * An inner class because it reads preview, adapter, themePatternListView and colorButton from
     * the activity. It must be built after preview exists, and setActiveThemeObjectImageView must
     * not run before adapter and themePatternListView are set.
     */
    public class ThemeObjectLayout extends LinearLayout {

        public static final String TAG = "ThemeObjectLayout";

        /**
         * Stays null until setActiveThemeObjectImageView is called, and onDraw draws no pointer
         * while it is null.
         */
        private ThemeObjectImageView activeThemeObjectImageView;
        /**
         * Same order as the child views; a removed object's view is moved to the end of both.
         */
        private final ArrayList<ThemeObjectImageView> themeObjectImageViews;

        private final RectF pointerRect = new RectF();
        private final Paint pointerPaint = new Paint();

        public ThemeObjectLayout(Context context, LayoutParams params, DisplayMetrics metrics) {
            super(context);

            // LinearLayout skips onDraw by default, and the pointer rectangle is drawn there.
            this.setWillNotDraw(false);

            this.pointerPaint.setStyle(Paint.Style.STROKE);
            this.pointerPaint.setColor(ContextCompat.getColor(context, R.color.colorAAAAAA));
            this.pointerPaint.setStrokeWidth(2.5f);
            this.pointerPaint.setAntiAlias(true);
            this.themeObjectImageViews = new ArrayList<>();

            this.setOrientation(HORIZONTAL);
            this.setGravity(Gravity.CENTER_HORIZONTAL);
            this.setLayoutParams(params);
            this.setPadding(0, (int)(10 * metrics.density), 0,
                    (int)(8 * metrics.density));

            // 60 dp square slots; at density 2.0 that is 120 px.
            final int imageViewSize = (int)(60 * metrics.density);
            final LinearLayout.LayoutParams imageViewParams = new LayoutParams(
                    imageViewSize, imageViewSize, 10f);
            imageViewParams.setMargins((int)(8 * metrics.density), 0, (int)(8 * metrics.density), 0);

            // add theme object image views
            for (ThemeObject o : preview.getThemeManager().getThemeObjects()) {
                // Each slot edits o.clone(), and the preview's object list changes only when
                // updatePreview replaces it.
                this.addView(createThemeObjectImageView(context, o.clone(), imageViewParams));
            }

            // add blank theme object image views
            final int blankViewCount = 4 - preview.getThemeManager().getThemeObjects().size();
            for (int i = 0; i < blankViewCount; i++) {
                final ThemeObject blankObject = new ThemeObject();
                blankObject.setActive(false);
                this.addView(createThemeObjectImageView(context, blankObject, imageViewParams));
            }
        }

        /**
         * Create ThemeObjectImageView.
         * @param context the context.
         * @param object the ThemeObject instance.
         * @param params the LayoutParams for the ThemeObjectImageView.
         * @return the ThemeObjectImageView object.
         */
        private ThemeObjectImageView createThemeObjectImageView(Context context,
                ThemeObject object, LayoutParams params) {
            final ThemeObjectImageView iv = new ThemeObjectImageView(context, object);
            iv.setLayoutParams(params);
            // A tap only selects the slot; pattern and color changes then apply to the selected
            // slot.
            iv.setOnClickListener((view) -> setActiveThemeObjectImageView(iv));
            iv.setOnLongClickListener((view) -> {
                // A long press on a blank slot is consumed without showing the delete dialog.
                if (!iv.getThemeObject().isActive()) {
                    return true;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.delete);
                builder.setMessage(String.format(
                        context.getString(R.string.delete_confirm),
                        context.getString(R.string.object)));
                builder.setPositiveButton(R.string.remove, (dialog, id) -> {
                    // Deletion only clears the active flag, so the slot becomes a blank that keeps
                    // its pattern and color.
                    iv.getThemeObject().setActive(false);
                    iv.invalidate();

                    final int index = themeObjectImageViews.indexOf(iv);
                    // Moves the deactivated view to the end so active slots stay packed at the
                    // front. For example, removing index 1 of four puts that view at index 3 and
                    // shifts the old 2 and 3 to 1 and 2; a view already last is not moved.
                    if (index < themeObjectImageViews.size() - 1) {
                        removeView(iv);
                        addView(iv);

                        themeObjectImageViews.remove(index);
                        themeObjectImageViews.add(iv);
                    }

                    // Selects the first slot after removal, and updatePreview drops the
                    // deactivated object from the preview.
                    setActiveThemeObjectImageView(themeObjectImageViews.get(0));
                    updatePreview();
                });
                builder.setNegativeButton(R.string.cancel, null);
                AlertDialog dialog = builder.create();
                dialog.show();

                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            });

            // Registered in creation order, which matches the addView order in the constructor.
            this.themeObjectImageViews.add(iv);
            return iv;
        }

        /**
         * Get current active ThemeObjectImageView.
         * @return the instance or null if there's no active view.
         */
        public ThemeObjectImageView getActiveThemeObjectImageView() {
            return this.activeThemeObjectImageView;
        }

        /**
         * Get ThemeObjectImageView list.
         * @return the ThemeObjectImageView list.
         */
        public ArrayList<ThemeObjectImageView> getThemeObjectImageViews() {
            return this.themeObjectImageViews;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            final ThemeObjectImageView activeView = getActiveThemeObjectImageView();
            if (activeView == null) {
                return;
            }

            // redraw every image view
            for (final ThemeObjectImageView view : this.themeObjectImageViews) {
                // Invalidates every slot so its selected state redraws along with the pointer.
                view.invalidate();
            }

            // next, draw a pointer for the active view
            this.pointerRect.left = activeView.getLeft() - 10f;
            this.pointerRect.top = activeView.getTop() - 10f;
            this.pointerRect.right = activeView.getRight() + 10f;
            this.pointerRect.bottom = activeView.getBottom() + 10f;

            // The corner radius is 6.5% of the pointer height; a 120 px slot gives a 140 px rect
            // and a radius of 9.1.
            final float cornerRadius = (this.pointerRect.bottom - this.pointerRect.top) * 0.065f;
            canvas.drawRoundRect(this.pointerRect, cornerRadius, cornerRadius, this.pointerPaint);
        }

        /**
         * Set an active ThemeObjectImageView.
         * @param active the ThemeObjectImageView instance to be active.
         */
        public void setActiveThemeObjectImageView(ThemeObjectImageView active) {
            // Passing null clears the selection but leaves every slot's selected flag as it was.
            this.activeThemeObjectImageView = active;

            if (this.activeThemeObjectImageView != null) {
                // Clears every flag first, so exactly one slot is marked selected.
                for (final ThemeObjectImageView view : this.themeObjectImageViews) {
                    view.setActive(false);
                }
                this.activeThemeObjectImageView.setActive(true);

                // update the pattern list (to scroll to the pattern state set to the active object)
                if (this.activeThemeObjectImageView.getThemeObject().isActive()) {
                    final int pattern = this.activeThemeObjectImageView.getThemeObject().getPattern();
                    final int position =
                            ThemeEditActivity.this.adapter.getPosition(pattern);

                    ThemeEditActivity.this.themePatternListView.smoothScrollToPosition(position);
                    ThemeEditActivity.this.colorButton.setThemeColor(
                            this.activeThemeObjectImageView.getThemeObject().getThemeColor());
                    ThemeEditActivity.this.colorButton.setText(R.string.color);
                } else {
                    ThemeEditActivity.this.colorButton.setThemeColor(null);
                    ThemeEditActivity.this.colorButton.setText(R.string.color_empty);
                }
            }

            // Redraws this layout so onDraw moves the pointer to the new slot.
            this.invalidate();
        }
    }

    /**
     * Replaced each time the color dialog opens; the favorite picker result is written into
     * whichever instance is current.
     */
    private ColorPatternLayout colorPatternLayout;
    private final ActivityResultLauncher<Intent> favoriteColorPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // A cancelled picker leaves the dialog's color unchanged.
                        if (result.getResultCode() != Activity.RESULT_OK) {
                            return;
                        }

                        int newColor = result.getData().getIntExtra("color", 0);
                        // A color with zero alpha is ignored, which includes the default 0 used
                        // when the "color" extra is missing.
                        if (Color.alpha(newColor) == 0) {
                            return;
                        }

                        if (colorPatternLayout != null) {
                            colorPatternLayout.updateColor(newColor);
                        }
                    });

    /**
     * Show favorite color picker activity.
     * @param color  the initial color.
     */
    private void showFavoriteColorPickerActivity(int color) {
        Intent intent = new Intent(this, FavoriteColorPickerActivity.class);
        intent.putExtra("color", color);

        favoriteColorPickerLauncher.launch(intent);
        // Applies a fade transition to the launch of the picker.
        overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }

    /**
     * A swatch that fills itself with a ThemeColor and is used as the preview inside
     * ColorPatternLayout; it has no stroke color, and setting one does nothing.
     */
    public static class ThemeColorView extends View implements ThemeColor.Colorable {

        private ThemeColor color;
        private final RectF rect = new RectF();

        public ThemeColorView(Context context) {
            super(context);

            // Uses the system display metrics, so the size follows the whole screen rather than
            // this window.
            final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            // Height in dp is chosen by pixel height and then scaled with rounding. For example,
            // 2400 px gives 240 dp, 1920 gives 140 and 1280 gives 80; 140 dp at density 3.0 is 420
            // px.
            float height = 80;
            if (metrics.heightPixels > 2200) {
                height = 240;
            } else if (metrics.heightPixels > 1500) {
                height = 140;
            }

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (int)(height * metrics.density + 0.5f),
                            1f);
            setLayoutParams(params);

        }

        @Override
        public ThemeColor getThemeColor() {
            return this.color;
        }

        @Override
        public ThemeColor getThemeStrokeColor() {
            return null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Nothing is drawn until a color is set; a blank slot's color may be null.
            if (this.color == null) {
                return;
            }

            this.rect.left = 0f;
            this.rect.top = 0f;
            this.rect.right = getWidth();
            this.rect.bottom = getHeight();
            this.color.drawOnCanvas(canvas, this.rect);
        }

        @Override
        public void setThemeColor(ThemeColor color) {
            // Does not invalidate, so the caller must redraw the view after changing the color.
            this.color = color;
        }

        @Override
        public void setThemeStrokeColor(ThemeColor color) {
        }
    }

    /**
     * Kept unchanged for themeManagerChanged, while all edits go to the preview's clone.
     */
    private ThemeManager originalThemeManager;
    private ThemeImageView preview;
    private ThemeObjectLayout themeObjectLayout;
    private LinearLayout layout;
    /**
     * Side of the initial square preview, and the height updateRect starts from.
     */
    private int maxPreviewHeight;
    private ColorPatternButton colorButton;
    private ThemeObjectAdapter adapter;
    private RecyclerView themePatternListView;
    private AppCompatButton sizeButton;
    /**
     * Set after a successful save and reported in the Cancel result.
     */
    private boolean themeDidSaved;
    /**
     * Starts from the intent extra and becomes true after a successful purchase in this activity.
     */
    private boolean isImagePackAvailable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_edit);

        final Intent extras = getIntent();
        this.originalThemeManager = extras.getParcelableExtra("themeManager");
        this.isImagePackAvailable = extras.getBooleanExtra("isImagePackAvailable", false);

        // Padding and the preview size are derived from the whole screen's metrics.
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        final int basePadding = (int)(16 * metrics.density);
        final ConstraintLayout root = findViewById(R.id.content_wrapper);
        this.layout = root.findViewById(R.id.content);
        this.layout.setPadding(basePadding, 0, basePadding, 0);

        // size button
        final int defaultWidth = 2048;
        final int defaultHeight = 2048;
        this.sizeButton = root.findViewById(R.id.size_button);
        // Matches the 2048 x 2048 output rect set on the preview below.
        this.sizeButton.setText("▼  2048 x 2048");
        this.sizeButton.setOnClickListener((v) -> {
            final Intent intent = new Intent(this, PlainImageSizeActivity.class);
            this.sizeLauncher.launch(intent);
        });

        Log.d(ThemeEditActivity.TAG, "metrics.heightPixels = " + metrics.heightPixels);
        // The preview side is a fraction of screen width chosen by screen height; for example, a
        // 1080 x 2340 screen gives 0.65 × 1080 = 702 px.
        if (metrics.heightPixels > 2000) {
            this.maxPreviewHeight = (int)(metrics.widthPixels * 0.65f);
        } else if (metrics.heightPixels > 1500) {
            this.maxPreviewHeight = (int)(metrics.widthPixels * 0.55f);
        } else {
            this.maxPreviewHeight = (int)(metrics.widthPixels * 0.45f);
        }

        LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(
                this.maxPreviewHeight, this.maxPreviewHeight, 10f);
        // The preview works on originalThemeManager.clone(), and themeManagerChanged compares the
        // two.
        this.preview = new ThemeImageView(this, this.originalThemeManager.clone());
        this.preview.setLayoutParams(previewParams);
        this.preview.getThemeManager().setOutputImageRect(
                new Rect(0, 0, defaultWidth, defaultHeight));
        // Ten vertical grid lines; ThemeImageView uses the same spacing for the horizontal lines.
        this.preview.setNumOfBackgroundBorderLines(10);
        this.preview.setShouldDrawBackgroundBorders(true);
        this.layout.addView(this.preview);

        final int nextLayoutMargin = (int)(5 * metrics.density);
        final LinearLayout.LayoutParams nextLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 10f);
        nextLayoutParams.setMargins(nextLayoutMargin, basePadding, nextLayoutMargin, basePadding);

        // Must come after the preview is created, because the constructor reads the preview's
        // objects.
        this.themeObjectLayout = new ThemeObjectLayout(this, nextLayoutParams, metrics);
        this.layout.addView(this.themeObjectLayout);

        final LinearLayout.LayoutParams bottomLayoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        final LinearLayout layout2 = new LinearLayout(this);
        layout2.setOrientation(LinearLayout.VERTICAL);
        layout2.setLayoutParams(bottomLayoutParams);

        final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        // These margins are raw pixels, not dp.
        buttonParams.setMargins(6, 6, 6, 6);

        this.colorButton = new ColorPatternButton(this);
        this.colorButton.setShadowLayer(1f, 1f, 1f, 0xFF101010);
        this.colorButton.setLayoutParams(buttonParams);
        this.colorButton.setShowArrowIcon(false);
        this.colorButton.setPaddingLeft(0);
        this.colorButton.setPaddingTop(8);
        this.colorButton.setOnClickListener((view) -> {
            final ThemeObjectImageView activeView =
                    ThemeEditActivity.this.themeObjectLayout.getActiveThemeObjectImageView();
            // Nothing happens when no slot is selected.
            if (activeView == null) {
                return;
            }

            // The swatch starts with the active object's current color, which can be null for a
            // blank slot.
            final ThemeColorView colorView = new ThemeColorView(ThemeEditActivity.this);
            colorView.setThemeColor(activeView.getThemeObject().getThemeColor());

            this.colorPatternLayout = new ColorPatternLayout(ThemeEditActivity.this,
                    colorView, null, 0, 0);
            this.colorPatternLayout.setColorPatternLayoutListener(
                    new ColorPatternLayout.ColorPatternLayoutListener() {
                        @Override
                        public void onFavoriteColorButtonClicked(int color) {
                            ThemeEditActivity.this.showFavoriteColorPickerActivity(color);
                        }
                    });

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(this.colorPatternLayout);
            // Apply also activates a blank slot, so choosing a color alone turns it into a real
            // object.
            builder.setPositiveButton(R.string.apply, (dialog, which) -> {
                final ThemeColor themeColor = this.colorPatternLayout.getThemeColor();
                activeView.getThemeObject().setActive(true);
                activeView.getThemeObject().setThemeColor(themeColor);
                this.colorButton.setThemeColor(themeColor);
                this.colorButton.setText(R.string.color);
                this.colorButton.invalidate();
                activeView.invalidate();
                updatePreview();
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.setNeutralButton(R.string.save, null);

            // save current colors without closing the dialog
            final AlertDialog dialog = builder.create();
            // Dialog buttons exist only once the dialog is shown. Replacing the neutral button's
            // listener there stops the default dismiss on click.
            dialog.setOnShowListener((dialogInterface) -> {
                 ((AlertDialog)dialogInterface).getButton(AlertDialog.BUTTON_NEUTRAL)
                         .setOnClickListener((v) -> {
                             this.colorPatternLayout.saveCurrentColors();
                         });
             });

            dialog.show();
        });

        layout2.addView(this.colorButton);
        this.adapter = new ThemeObjectAdapter(this, ThemeObject.Patterns, (view) -> {
            final int pattern = view.getThemeObject().getPattern();
            // A locked pattern without the image pack opens the purchase dialog and leaves the
            // object unchanged.
            if (!this.isImagePackAvailable && !ThemeObject.isAllowedPattern(pattern)) {
                showBuyImagePackConfirmDialog();
                return;
            }

            final ThemeObjectImageView activeView =
                    ThemeEditActivity.this.themeObjectLayout.getActiveThemeObjectImageView();
            if (activeView == null) {
                return;
            }

            // Picking a pattern on a blank slot activates it with whatever color it already holds,
            // and the color button is refreshed to match.
            if (!activeView.getThemeObject().isActive()) {
                activeView.getThemeObject().setActive(true);
                this.colorButton.setText(R.string.color);
                this.colorButton.setThemeColor(activeView.getThemeObject().getThemeColor());
            }

            activeView.getThemeObject().setPattern(pattern);
            activeView.invalidate();
            updatePreview();
        });

        final LinearLayout.LayoutParams patternListLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        patternListLayoutParams.setMargins(0, basePadding, 0, 0);

        this.themePatternListView = new RecyclerView(this);
        this.themePatternListView.setLayoutParams(patternListLayoutParams);
        final LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.themePatternListView.setLayoutManager(linearLayoutManager);
        this.themePatternListView.setAdapter(this.adapter);
        this.themePatternListView.setHasFixedSize(true);
        layout2.addView(this.themePatternListView);
        this.layout.addView(layout2);

        // set button listeners
        AppCompatButton btn = root.findViewById(R.id.save_button);
        btn.setOnClickListener((view) -> {
            // Stores a clone, so later edits in this screen do not reach the saved copy through
            // this reference.
            final ThemeManager themeManager = getThemeManager().clone();
            if (themeManager == null) {
                return;
            }

            final ThemeSQLiteHelper dbHelper = new ThemeSQLiteHelper(this);
            dbHelper.open();
            // A negative insert result counts as failure; the database is closed in both cases.
            if (dbHelper.insertSavedPlainImageTheme(themeManager) >= 0) {
                Toast.makeText(this, R.string.saved_successfully,
                        Toast.LENGTH_SHORT).show();
                this.themeDidSaved = true;
            } else {
                Toast.makeText(this, "Failed to saved.", Toast.LENGTH_SHORT).show();
            }
            dbHelper.close();
        });

        btn = root.findViewById(R.id.cancel_button);
        btn.setOnClickListener((view) -> {
            final Intent intent = new Intent();
            intent.putExtra("themeDidSaved", this.themeDidSaved);
            // Cancel still reports themeDidSaved, so the caller can tell that a theme was stored
            // even without a result theme.
            this.setResult(Activity.RESULT_CANCELED, intent);
            ThemeEditActivity.this.finish();
        });

        btn = root.findViewById(R.id.use_button);
        btn.setOnClickListener((view) -> {
            // get current themeManager
            final ThemeManager themeManager = getThemeManager();

            // remove same theme from temp
            final ThemeSQLiteHelper dbHelper = new ThemeSQLiteHelper(this);
            dbHelper.open();
            // Removes the first stored temp theme equal to the current one, found by its index i,
            // before inserting, so the same theme is not listed twice.
            final ArrayList<ThemeManager> tempManagers = dbHelper.findAllPlainImageThemeManagers(0);
            for (int i = 0; i < tempManagers.size(); i++) {
                final ThemeManager tm = tempManagers.get(i);
                if (tm.equals(themeManager)) {
                    dbHelper.deleteThemeAtPosition(i, 1, 0);
                    break;
                }
            }

            dbHelper.insertTempPlainImageTheme(themeManager);
            dbHelper.close();

            final Intent intent = new Intent();
            // The cast selects the Parcelable overload of putExtra. The preview's own manager is
            // returned, not a clone.
            intent.putExtra("themeManager", (Parcelable) themeManager);
            this.setResult(Activity.RESULT_OK, intent);

            // Use finishes without animation, while Cancel goes through the overridden finish with
            // the slide transition.
            ThemeEditActivity.this.finishWithNoAnimation();
        });

        // Selects the first slot only now, because that call reads adapter, themePatternListView
        // and colorButton.
        this.themeObjectLayout.setActiveThemeObjectImageView(
                this.themeObjectLayout.getThemeObjectImageViews().get(0));

        // set the on purchase listener
        this.billingHelper = new MyBillingHelper(this, null);
        // Success unlocks locked patterns for the rest of this activity; a failure is only logged.
        this.billingHelper.setOnPurchaseListener((successful) -> {
            if (successful) {
                this.isImagePackAvailable = true;
                Toast.makeText(this, R.string.transaction_success, Toast.LENGTH_SHORT).show();
            } else {
                Log.d("IN-APP BILLING", "Request Cancelled !!");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the billing connection opened in onCreate.
        if (this.billingHelper != null) {
            this.billingHelper.endConnection();
        }

        super.onDestroy();
    }

    /**
     * Get ThemeManager instance of this input activity.
     * @return ThemeManager instance.
     */
    public ThemeManager getThemeManager() {
        // The preview's manager is the one being edited, and Save and Use read it through here.
        return this.preview.getThemeManager();
    }

    /**
     * Update preview ThemeManager instance.
     */
    private void updatePreview() {
        // Collects only active objects in slot order, so blank slots never reach the preview and
        // slot order decides object order.
        final ArrayList<ThemeObject> objects = new ArrayList<>();
        for (final ThemeObjectImageView view : this.themeObjectLayout.getThemeObjectImageViews()) {
            if (view.getThemeObject().isActive()) {
                objects.add(view.getThemeObject());
            }
        }
        this.preview.getThemeManager().replaceThemeObjects(objects);
        this.preview.invalidate();
    }

    /**
     * Update image view rect.
     * @param rect the output image rect.
     */
    public void updateRect(Rect rect) {
        // update image view rect
        this.preview.getThemeManager().setOutputImageRect(rect);

        int previewImageHeight = this.maxPreviewHeight;
        // Width follows the output aspect ratio using integer math; with maxPreviewHeight 702 and
        // a 1080 x 1920 rect, 702 × 1080 / 1920 gives 394.
        int previewImageWidth = previewImageHeight * rect.right / rect.bottom;

        // The available width is the content layout's current width minus 20 px.
        int availableWidth = this.layout.getWidth() - 20;
        if (previewImageWidth > availableWidth) {
            // Shrinks both sides by the same factor when too wide. For example, 2048 x 1024 gives
            // 1404 px wide; with 1028 px available the scale is about 0.73, so the preview becomes
            // about 1028 x 514. The compound *= casts the height back to int.
            final float scale = availableWidth * 1.0f / previewImageWidth;
            previewImageWidth = (int)(previewImageWidth * scale);
            previewImageHeight *= scale;
        }

        final LinearLayout.LayoutParams previewParams =
                new LinearLayout.LayoutParams(previewImageWidth, previewImageHeight);
        this.preview.setLayoutParams(previewParams);
        this.preview.invalidate();
    }

    @Override
    public void finish() {
        super.finish();

        // Gives normal finishes the slide transition; finishWithNoAnimation skips it.
        overridePendingTransition(R.animator.slide_up, R.animator.slide_down);
    }
}

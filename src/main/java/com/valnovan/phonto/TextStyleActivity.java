/*
 * Edits the text style of a preview copy of a TextImageView, shown over an optional background
 * bitmap, and returns that style to the caller as a TextStyleTemplate. The original view comes
 * from the intent's bundle. With no bundle the activity runs in sticker mode on a centered "Hello"
 * view. Selecting a tab calls updateSeekBars, which clears the controls and builds the seek bars,
 * list or pattern button for that section. Those bars go into seekBarLayouts in a fixed order, and
 * their listeners read sibling bars by index to rewrite the preview's properties. Swatch taps and
 * favorite-picker results reach updateColor, or an open ColorPatternLayout, and write the picked
 * color into the selected tab's target.
 */
package com.valnovan.phonto;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.BlendModeCompat;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.color.ColorPatternButton;
import com.valnovan.phonto.color.ColorPatternLayout;
import com.valnovan.phonto.color.ColorPickerLayout;
import com.valnovan.phonto.color.FavoriteColor;
import com.valnovan.phonto.color.FavoriteColorPickerActivity;
import com.valnovan.phonto.image.ThemeColor;
import com.valnovan.util.BlendModeAdapter;
import com.valnovan.util.BlendModeUtil;
import com.valnovan.util.ImageUtil;
import com.valnovan.util.view.SeekBarLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds two text views: the unchanged original, and the preview that every control edits and that
 * Save serializes.
 */
public class TextStyleActivity extends AppCompatActivity {

    /**
     * Supplies the text, font, alignment and starting style; it is never added to the preview
     * layout, and getDesiredText reads its line array.
     */
    protected TextImageView originalTextImageView;
    /**
     * Preview view that all listeners mutate; Save builds the returned template from this view's
     * current state.
     */
    protected TextImageView textImageView;
    private boolean isTablet;

    /**
     * Tab indices must match the tab order in the layout; TAB_BLEND is last, so removing it in
     * sticker mode leaves the other indices valid.
     */
    private static final int TAB_TEXT_COLOR = 0;
    private static final int TAB_STROKE = 1;
    private static final int TAB_SHADOW = 2;
    private static final int TAB_BACKGROUND = 3;
    private static final int TAB_SPACING = 4;
    private static final int TAB_CURVING = 5;
    private static final int TAB_BLEND = 6;
    /**
     * Display density used to turn dp values into pixels; updateSeekBars reassigns it from the
     * same system metrics.
     */
    private float scale;
    /**
     * Screen width divided by 400, clamped between 1 and a width-dependent cap; it also chooses 8
     * or 6 preview characters in getDesiredText.
     */
    private float textSizeScale;

    protected StylePreviewLayout previewLayout;
    private LinearLayout seekBarContainerLayout;
    private ColorPickerLayout colorPickerLayout;
    private TabLayout tabLayout;
    /**
     * True when the intent carries no text view bundle; this hides Save, removes the blend tab and
     * shows the full text in the preview.
     */
    private boolean isStickerMode;
    private ColorPatternButton colorPatternButton;
    private Uri bitmapUri;
    /**
     * Kept in a field so the template selection listener, created before the dialog, can dismiss
     * it.
     */
    private AlertDialog textStyleTemplateDialog;
    /**
     * Non-null only while a color pattern dialog is open; it is set on the pattern button click
     * and cleared on dismiss or when the add-favorite button launches the picker.
     */
    private ColorPatternLayout colorPatternLayout;
    /**
     * Receives the favorite color picker's choice; the launcher is registered as a field
     * initializer so it exists before the activity starts.
     */
    private final ActivityResultLauncher<Intent> favoriteColorPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() != RESULT_OK) {
                            return;
                        }

                        Intent data = result.getData();
                        // A missing "color" extra yields 0, which the alpha check below then
                        // discards.
                        int color = data.getIntExtra("color", 0);

                        // A fully transparent color, including the default 0, is dropped rather
                        // than applied.
                        if (Color.alpha(color) != 0) {
                            // While the pattern dialog is open, the picked color goes into the
                            // pattern instead of the current tab's color.
                            if (colorPatternLayout != null) {
                                colorPatternLayout.updateColor(color);
                            } else {
                                updateColor(color);
                            }
                        }
                    });

    private static final String TAG = "TextStyleActivity";
    /**
     * One shared LayoutParams for every bar: full width, wrapped height, weight 1.
     */
    private LinearLayout.LayoutParams seekBarLayoutParams;
    /**
     * Bars of the current tab in creation order; listeners read them by index (for example index 0
     * is alpha on stroke, shadow and background), so the add order in updateSeekBars fixes each
     * bar's meaning.
     */
    private ArrayList<SeekBarLayout> seekBarLayouts;

    /**
     * Builds one of the four background bars; any of them moving rewrites alpha, offsets and
     * corner radius from all four bars at once.
     */
    private SeekBarLayout createBackgroundSeekBarLayout(final Context context, final int labelTextId, final int progress, int maxProgress) {
        final SeekBarLayout seekBarLayout = createSeekBarLayout(context, labelTextId, 0, progress, maxProgress);
        seekBarLayout.setStep(1);

        seekBarLayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The reads below use indices 0 to 3, so the listener does nothing unless exactly
                // four bars are in the list.
                if (seekBarLayouts.size() != 4) {
                    return;
                }

                // %03d zero-pads to three digits, so 7 shows as "007".
                seekBarLayout.setPreviewText(String.format("%03d", progress));

                int color = textImageView.getBackgroundColor();
                // Only the alpha channel comes from bar 0; red, green and blue are kept from the
                // current background color.
                color = Color.argb(seekBarLayouts.get(0).getProgress(), Color.red(color), Color.green(color), Color.blue(color));
                textImageView.setBackgroundColor(color);

                // Progress is hundredths, so a width bar at 150 gives a background offset X of
                // 1.5.
                textImageView.setBackgroundOffsetX(seekBarLayouts.get(1).getProgress() / 100f);
                textImageView.setBackgroundOffsetY(seekBarLayouts.get(2).getProgress() / 100f);
                textImageView.setBackgroundCornerRadius(seekBarLayouts.get(3).getProgress() / 100f);

                // Offsets and radius are applied with both a redraw and a new layout pass.
                textImageView.invalidate();
                textImageView.requestLayout();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textImageView.requestLayout();
            }
        });

        return seekBarLayout;
    }

    /**
     * Same as the full builder with a step of 5.
     */
    private SeekBarLayout createSeekBarLayout(final Context context, final int labelTextId, final int progressDrawableColor, final int progress, final int maxProgress) {
        return createSeekBarLayout(context, labelTextId, progressDrawableColor, progress, maxProgress, 5);
    }

    /**
     * Common bar setup: label, progress drawable color (0 for the plain bars), max, starting
     * progress and a zero-padded preview of that progress.
     */
    private SeekBarLayout createSeekBarLayout(final Context context, final int labelTextId, final int progressDrawableColor, final int progress, final int maxProgress, final int step) {
        final SeekBarLayout seekBarLayout = new SeekBarLayout(context, labelTextId, seekBarLayoutParams, step);
        seekBarLayout.setPadding(0, 0, 0, 0);
        seekBarLayout.setSeekBarProgressDrawableColor(progressDrawableColor);
        seekBarLayout.setMax(maxProgress);
        seekBarLayout.setProgress(progress);
        seekBarLayout.setPreviewText(String.format("%03d", progress));
        return seekBarLayout;
    }

    /**
     * Builds a shadow bar; the x and y bars store the offset shifted by 50, and their preview
     * divides the shifted value by the step.
     */
    private SeekBarLayout createShadowSeekBarLayout(final Context context, final int labelTextId, final int progress, int maxProgress, final int step) {
        final SeekBarLayout seekBarLayout = createSeekBarLayout(context, labelTextId, 0, progress, maxProgress);
        seekBarLayout.setStep(step);

        if (labelTextId == R.string.x || labelTextId == R.string.y) {
            seekBarLayout.setStepperStep(step);
            // Example: x at progress 80 with step 10 previews (80-50)/10 = 3 as "003".
            seekBarLayout.setPreviewText(String.format("%03d", (progress - 50) / step));
        } else {
            seekBarLayout.setPreviewText(String.format("%03d", progress));
        }

        seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textImageView.requestLayout();
            }

            @Override
            public void onProgressChange(SeekBar seekBar, int progress) {
                if (seekBarLayouts.size() != 4) {
                    return;
                }

                if (labelTextId == R.string.x || labelTextId == R.string.y) {
                    seekBarLayout.setPreviewText(String.format("%03d", (progress - 50) / step));
                } else {
                    seekBarLayout.setPreviewText(String.format("%03d", progress));
                }

                // Bar 0 replaces only the shadow alpha, keeping the shadow's red, green and blue.
                textImageView.setShadowColor(Color.argb(seekBarLayouts.get(0).getProgress(), Color.red(textImageView.getShadowColor()), Color.green(textImageView.getShadowColor()), Color.blue(textImageView.getShadowColor())));
                // Radius is progress/8, so 40 gives 5.0; updateSeekBars seeds this bar with
                // radius*8, the inverse.
                textImageView.setShadowRadius(seekBarLayouts.get(1).getProgress() * 1.0f / 8f);
                // Offsets are (progress-50)/6, so 80 gives 5.0 and 50 gives 0.
                textImageView.setShadowX((seekBarLayouts.get(2).getProgress() - 50) * 1.0f / 6f);
                textImageView.setShadowY((seekBarLayouts.get(3).getProgress() - 50) * 1.0f / 6f);
                textImageView.invalidate();
                textImageView.requestLayout();
            }
        });

        return seekBarLayout;
    }

    /**
     * Builds a spacing bar centered at 50, where progress 50 means no extra spacing.
     */
    private SeekBarLayout createSpacingSeekBarLayout(final Context context, final int labelTextId, final int progress, int maxProgress) {
        final SeekBarLayout seekBarLayout = createSeekBarLayout(context, labelTextId, 0, progress, maxProgress);
        // %03d keeps the sign within the width, so progress 38 previews as "-12".
        seekBarLayout.setPreviewText(String.format("%03d", progress - 50));
        seekBarLayout.setStep(10);

        seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            // There is no size guard here because the label, not an index, decides which property
            // changes; the spacing tab may hold one bar or two.
            @Override
            public void onProgressChange(SeekBar seekBar, int progress) {
                seekBarLayout.setPreviewText(String.format("%03d", progress - 50));

                if (labelTextId == R.string.letter) {
                    // (progress-50)/6, so progress 38 gives kerning -2.0 and 80 gives 5.0.
                    textImageView.setKerning((progress - 50) * 1f / 6f);
                } else {
                    textImageView.setLineSpacing((progress - 50) * 1f / 6f);
                }

                textImageView.requestLayout();
            }
        });

        return seekBarLayout;
    }

    /**
     * Builds a stroke bar; updateSeekBars passes 120 as the divisor and 10 as the center for the x
     * and y bars, and the scale parameter hides the density field.
     */
    private SeekBarLayout createStrokeSeekBarLayout(final Context context, final int labelTextId, int progress, int maxProgress, final int scale, final int offset) {
        final SeekBarLayout seekBarLayout = createSeekBarLayout(context, labelTextId, 0, progress, maxProgress);
        seekBarLayout.setStep(1);

        if (labelTextId == R.string.x || labelTextId == R.string.y) {
            seekBarLayout.setPreviewText(String.format("%03d", progress - offset));
        } else {
            seekBarLayout.setPreviewText(String.format("%03d", progress));
        }

        seekBarLayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarLayouts.size() != 4) {
                    return;
                }

                if (labelTextId == R.string.x || labelTextId == R.string.y) {
                    seekBarLayout.setPreviewText(String.format("%03d", progress - offset));
                } else {
                    seekBarLayout.setPreviewText(String.format("%03d", progress));
                }

                int strokeColor = textImageView.getStrokeColor();
                // Bar 0 supplies only the alpha; the stroke keeps its red, green and blue.
                strokeColor = Color.argb(seekBarLayouts.get(0).getProgress(), Color.red(strokeColor), Color.green(strokeColor), Color.blue(strokeColor));
                textImageView.setStrokeColor(strokeColor);

                // The width bar's progress is used as the stroke width scale without conversion.
                textImageView.setStrokeWidthScale(seekBarLayouts.get(1).getProgress());

                // Example: x at 22 with offset 10 and scale 120 gives (22-10)/120 = 0.1.
                textImageView.setStrokeOffsetX((seekBarLayouts.get(2).getProgress() - offset) * 1.0f / scale);
                textImageView.setStrokeOffsetY((seekBarLayouts.get(3).getProgress() - offset) * 1.0f / scale);

                textImageView.invalidate();
                textImageView.requestLayout();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textImageView.requestLayout();
            }
        });

        return seekBarLayout;
    }

    /**
     * Builds one RGBA bar with a 0 to 255 range; only the bar with drawable color 0 (the alpha
     * bar) gets a label, and 17 goes to the constructor's step argument before setStep sets 5.
     */
    private SeekBarLayout createTextColorSeekBarLayout(final Context context, final int progressDrawableColor, final int progress) {
        final SeekBarLayout seekBarLayout = createSeekBarLayout(context, (progressDrawableColor == 0) ? R.string.alpha : 0, progressDrawableColor, progress, 255, 17);
        seekBarLayout.setStep(5);
        seekBarLayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (seekBarLayouts.size() != 4) {
                    return;
                }

                // Any manual RGBA change turns the theme color off before the plain color is
                // written.
                textImageView.getThemeColor().setActive(false);

                seekBarLayout.setPreviewText(String.format("%03d", progress));
                // Bars are in R, G, B, A order, while Color.argb takes alpha first, so index 3 is
                // passed first.
                int textColor = Color.argb(seekBarLayouts.get(3).getProgress(), seekBarLayouts.get(0).getProgress(), seekBarLayouts.get(1).getProgress(), seekBarLayouts.get(2).getProgress());
                textImageView.setTextColor(textColor);

                textImageView.invalidate();
            }
        });
        return seekBarLayout;
    }

    /**
     * 選択中のタブに応じたプレビュー用テキストを取得
     *
     * @return String
     */
    private String getDesiredText() {
        // Sticker mode shows the whole original text with no truncation or newline handling.
        if (isStickerMode) {
            return originalTextImageView.getText();
        }

        String desiredText = "";
        // Wider screens (text size scale above 2.5) allow 8 characters per preview line, others 6.
        int maxLength = (textSizeScale > 2.5) ? 8 : 6;

        if (tabLayout != null) {

            int tabPosition = tabLayout.getSelectedTabPosition();

            switch (tabPosition) {

                // The curving preview keeps one line: newlines become spaces, then it is cut to at
                // most 10 characters.
                case TAB_CURVING:

                    // text is the original's line array; with no lines, this case leaves
                    // desiredText empty and the default below applies.
                    if (originalTextImageView.text.length <= 0) {
                        break;
                    }

                    desiredText = originalTextImageView.getText().replace("\n", " ");

                    if (desiredText.length() > 10) {
                        desiredText = desiredText.substring(0, 10);
                    }

                    break;

                // Shows two lines so line spacing is visible: the first line plus the second line,
                // or "Sample Text" when there is only one; when the preview is curved, only the
                // first line is used.
                case TAB_SPACING:

                    if (originalTextImageView.text.length <= 0) {
                        break;
                    }

                    final ArrayList<String> previewTextLines = new ArrayList<>();

                    final String firstLine = originalTextImageView.text[0];
                    previewTextLines.add(firstLine);

                    if (textImageView.getCurvingAngle() == 0) {
                        if (originalTextImageView.text.length > 1) {
                            final String secondLine = originalTextImageView.text[1];
                            previewTextLines.add(secondLine);
                        } else {
                            previewTextLines.add("Sample Text");
                        }
                    }

                    for (String previewTextLine : previewTextLines) {
                        String line;

                        if (previewTextLine.length() > maxLength) {
                            line = previewTextLine.substring(0, maxLength);
                        } else {
                            line = previewTextLine;
                        }

                        // Each line is cut to maxLength and followed by "\n"; for example "Good
                        // morning" and "World" with maxLength 6 give "Good m\nWorld\n".
                        desiredText += line + "\n";
                    }

                    break;
            }
        }

        // Fallback for other tabs, a missing tab layout and empty results: the text is cut before
        // newlines become spaces, so "Hi\nthere" with maxLength 6 becomes "Hi\nthe", then "Hi
        // the".
        if (desiredText.length() == 0) {
            desiredText = originalTextImageView.getText();
            if (desiredText.length() > maxLength) {
                desiredText = desiredText.substring(0, maxLength);
            }
            desiredText = desiredText.replaceAll("\n", " ");
        }

        return desiredText;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text_style);

        final Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener((v) -> finish());

        final Intent intent = getIntent();

        final Bundle textImageViewBundle = intent.getBundleExtra("textImageViewBundle");

        // The bundle's absence alone decides sticker mode.
        isStickerMode = textImageViewBundle == null;

        if (textImageViewBundle != null) {
            originalTextImageView = new TextImageView(this, textImageViewBundle);
        } else {
            originalTextImageView = new TextImageView(this, "Hello");
            originalTextImageView.setTextAlign(Paint.Align.CENTER);
        }

        bitmapUri = intent.getParcelableExtra("bitmapUri");
        // The result may be null; the preview background is set only when a bitmap was loaded.
        final Bitmap bitmap = ImageUtil.loadBitmap(bitmapUri, false);
        final float previewOffsetX = intent.getFloatExtra("previewOffsetX", 0f);
        final float previewOffsetY = intent.getFloatExtra("previewOffsetY", 0f);
        final int numOfText = intent.getIntExtra("numOfText", 0);

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        scale = metrics.density;

        // A tablet here is at least 720 dp wide; for example 1600 px at density 2 is 800 dp.
        isTablet = ((int) (metrics.widthPixels / metrics.density) >= 720);

        seekBarLayouts = new ArrayList<>();

        seekBarLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        );

        LinearLayoutCompat rootLayout = findViewById(R.id.layout);
        rootLayout.setPadding((int) (scale * 6), 0, (int) (scale * 6), 0);

        previewLayout = findViewById(R.id.preview);
        previewLayout.setShouldDrawBackgroundBorders(true);

        // The overflow icon opens a template list; picking a template restyles the preview,
        // rebuilds the bars so they show the new values, and dismisses the dialog.
        previewLayout.setOverflowIcon((view) -> {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TextStyleTemplateListLayout textStyleTemplateListLayout = (TextStyleTemplateListLayout) inflater.inflate(R.layout.text_style_template, null);
            textStyleTemplateListLayout.initialize(textImageView, bitmap, previewOffsetX, previewOffsetY);

            textStyleTemplateListLayout.setOnSelectListener((textStyleTemplate) -> {
                textImageView.updateStyle(textStyleTemplate);
                textImageView.invalidate();
                textImageView.requestLayout();
                updateSeekBars();

                if (textStyleTemplateDialog != null) {
                    textStyleTemplateDialog.dismiss();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(textStyleTemplateListLayout);
            textStyleTemplateDialog = builder.create();
            textStyleTemplateDialog.show();
        });

        if (numOfText > 1) {
            previewLayout.setNumberIcon(numOfText);
        }

        // Minimum preview height steps by screen height in pixels; for example 2400 px at density
        // 3 gives 250*3+0.5 = 750 px, and 1200 px or less sets no minimum.
        if (metrics.heightPixels > 2200) {
            float height = 250 * metrics.density + 0.5f;
            previewLayout.setMinimumHeight((int) height);
        } else if (metrics.heightPixels > 1500) {
            float height = 160 * metrics.density + 0.5f;
            previewLayout.setMinimumHeight((int) height);
        } else if (metrics.heightPixels > 1200) {
            float height = 120 * metrics.density + 0.5f;
            previewLayout.setMinimumHeight((int) height);
        }

        if (bitmap != null) {
            previewLayout.setBackgroundBitmap(bitmap);
            previewLayout.setBackgroundOffset(previewOffsetX, previewOffsetY);
        }

        // Example: 1080 px wide gives 2.7, above the 2.4 cap for widths over 1000, so 2.4 is used;
        // 360 px gives 0.9, which is raised to 1.
        textSizeScale = metrics.widthPixels / 400f;

        float textSizeScaleThreshold;
        if (metrics.widthPixels > 2000) {
            textSizeScaleThreshold = 3.2f;
        } else if (metrics.widthPixels > 1500) {
            textSizeScaleThreshold = 2.8f;
        } else if (metrics.widthPixels > 1000) {
            textSizeScaleThreshold = 2.4f;
        } else {
            textSizeScaleThreshold = 2.0f;
        }

        if (textSizeScale > textSizeScaleThreshold) {
            textSizeScale = textSizeScaleThreshold;
        } else if (textSizeScale < 1) {
            textSizeScale = 1;
        }

        // tabLayout is still null at this point, so getDesiredText takes the truncated fallback
        // unless sticker mode applies.
        textImageView = new TextImageView(this, getDesiredText());

        textImageView.setFont(originalTextImageView.getFont());
        textImageView.setTextSizeScale(textSizeScale);
        textImageView.setTextAlign(originalTextImageView.getTextAlign());
        // The style is copied from the original, but the preview is forced horizontal whatever the
        // original's orientation.
        textImageView.updateStyle(originalTextImageView);
        textImageView.setVertical(false);

        // The preview is display-only and takes no clicks or focus.
        textImageView.setClickable(false);
        textImageView.setEnabled(false);
        textImageView.setFocusable(false);
        textImageView.setFocusableInTouchMode(false);

        previewLayout.addTargetView(textImageView);

        seekBarContainerLayout = findViewById(R.id.seekbar_container);
        if (isTablet) {
            // Tablet side padding is given in raw pixels, not dp.
            seekBarContainerLayout.setPadding(260, 0, 260, 0);
        }

        tabLayout = findViewById(R.id.tab_layout);
        // Each selection refreshes the menu and rebuilds the controls for the new tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                invalidateOptionsMenu();
                updateSeekBars();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselect rebuilds only when no bars exist, which covers select() on a tab that
                // is already selected before any controls were built, and also the blend tab,
                // which adds no bars.
                if (seekBarLayouts.size() == 0) {
                    onTabSelected(tab);
                }
            }
        });

        if (isStickerMode) {
            tabLayout.removeTabAt(TAB_BLEND);
        }

        // Swatch views are read as ColorDrawable backgrounds, and the color goes to the current
        // tab through updateColor.
        View.OnClickListener swatchOnClickListener = (View v) -> updateColor(((ColorDrawable) v.getBackground()).getColor());

        // Opens the favorite picker with the current tab's color; only tabs 0 to 3 set a color,
        // and those are the tabs that show the color picker.
        View.OnClickListener addFavoriteColorClickListener = (View v) -> {
            FavoriteColor favoriteColor = null;

            int tabPosition = tabLayout.getSelectedTabPosition();

            switch (tabPosition) {
                case TAB_TEXT_COLOR:
                    favoriteColor = new FavoriteColor(textImageView.getTextColor());
                    break;
                case TAB_STROKE:
                    favoriteColor = new FavoriteColor(textImageView.getStrokeColor());
                    break;
                case TAB_SHADOW:
                    favoriteColor = new FavoriteColor(textImageView.getShadowColor());
                    break;
                case TAB_BACKGROUND:
                    favoriteColor = new FavoriteColor(textImageView.getBackgroundColor());
                    break;
            }

            final int color = favoriteColor.getColorInt();
            showFavoriteColorPickerActivity(color, true);

            // The pattern target is cleared so that the picker result, which arrives later, is
            // applied through updateColor.
            colorPatternLayout = null;
        };

        colorPickerLayout = findViewById(R.id.colorpicker);
        colorPickerLayout.initialize(this, swatchOnClickListener, addFavoriteColorClickListener);

        if (isTablet) {
            // On tablets the right padding is 260 px minus 40 dp, while the top and bottom padding
            // is 12 dp.
            colorPickerLayout.setPadding(260, (int) (12 * scale), 260 - (int) (40 * scale), (int) (scale * 12));
            tabLayout.setPadding(10, 0, 10, 20);
        } else {
            colorPickerLayout.setPadding(0, (int) (12 * scale), 0, (int) (scale * 12));
        }

        // Selecting the first tab triggers the first updateSeekBars through the listener above.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.text_style, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Help shows a localized asset page in a WebView, with separate pages for Android S and
        // later; its positive button opens accessibility settings as a new task.
        switch (item.getItemId()) {
            case R.id.help:
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        1.0f
                );

                final WebView webView = new WebView(this);
                webView.setLayoutParams(layoutParams);

                String lang = Locale.getDefault().getLanguage();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (lang.equals("ja")) {
                        webView.loadUrl("file:///android_asset/text_style_help_ja.html");
                    } else {
                        webView.loadUrl("file:///android_asset/text_style_help.html");
                    }
                } else {
                    if (lang.equals("ja")) {
                        webView.loadUrl("file:///android_asset/text_style_help_ja_legacy.html");
                    } else {
                        webView.loadUrl("file:///android_asset/text_style_help_legacy.html");
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.help);
                builder.setPositiveButton(R.string.open, (dialogInterface, i) -> {
                    final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.setView(webView);
                AlertDialog dialog = builder.create();
                dialog.show();

                return true;

            case R.id.save:
                Intent intent = new Intent();
                // The cast makes putExtra use its Parcelable overload; the template captures the
                // preview's current style.
                intent.putExtra("textStyleTemplate", (Parcelable) new TextStyleTemplate(textImageView));
                setResult(RESULT_OK, intent);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {

        // Sticker mode hides Save; otherwise the sticker save and share items are hidden.
        if (isStickerMode) {
            menu.findItem(R.id.save).setVisible(false);
        } else {
            menu.findItem(R.id.sticker_save).setVisible(false);
            menu.findItem(R.id.share).setVisible(false);
        }


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        finish();
    }

    /**
     * Passes the start color, the background image URI and the eyedropper flag; the result returns
     * through favoriteColorPickerLauncher.
     */
    private void showFavoriteColorPickerActivity(int color, boolean isEyedropperButtonVisible) {
        Intent intent = new Intent(this, FavoriteColorPickerActivity.class);
        intent.putExtra("color", color);
        intent.putExtra("bitmapUri", bitmapUri);
        intent.putExtra("isEyedropperButtonVisible", isEyedropperButtonVisible);
        favoriteColorPickerLauncher.launch(intent);
        overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }

    /**
     * Writes the RGB of newInt into the selected tab's color, reusing the alpha from that tab's
     * alpha bar; tabs 4 to 6 have no case and only redraw.
     */
    private void updateColor(int newInt) {
        final int red = Color.red(newInt);
        final int green = Color.green(newInt);
        final int blue = Color.blue(newInt);

        int tabPosition = tabLayout.getSelectedTabPosition();

        switch (tabPosition) {

            case TAB_TEXT_COLOR:
                // An alpha of 0 is raised to 255 so the picked color shows; for example picking
                // red then gives 0xFFFF0000.
                int alpha = seekBarLayouts.get(3).getProgress();
                if (alpha == 0) {
                    seekBarLayouts.get(3).setProgress(255, true);
                    alpha = 255;
                }

                // Only the text color tab has RGB bars; they are moved first, and the direct set
                // below then writes the final color.
                seekBarLayouts.get(0).setProgress(red, true);
                seekBarLayouts.get(1).setProgress(green, true);
                seekBarLayouts.get(2).setProgress(blue, true);

                textImageView.setTextColor(Color.argb(alpha, red, green, blue));
                break;

            case TAB_STROKE:
                textImageView.getThemeStrokeColor().setActive(false);

                alpha = seekBarLayouts.get(0).getProgress();
                if (alpha == 0) {
                    // A transparent stroke becomes opaque, and a zero width bar is raised to 6 so
                    // the stroke becomes visible.
                    seekBarLayouts.get(0).setProgress(255);
                    alpha = 255;
                }

                if (seekBarLayouts.get(1).getProgress() == 0) {
                    seekBarLayouts.get(1).setProgress(6);
                }

                textImageView.setStrokeColor(Color.argb(alpha, red, green, blue));
                break;

            case TAB_SHADOW:
                alpha = seekBarLayouts.get(0).getProgress();
                if (alpha == 0) {
                    // A shadow with alpha 0 gets a default alpha of 200, not 255.
                    seekBarLayouts.get(0).setProgress(200);
                    alpha = 200;
                }

                textImageView.setShadowColor(Color.argb(alpha, red, green, blue));
                break;

            case TAB_BACKGROUND:
                alpha = seekBarLayouts.get(0).getProgress();
                if (alpha == 0) {
                    seekBarLayouts.get(0).setProgress(255);
                    alpha = 255;
                }

                textImageView.setBackgroundColor(Color.argb(alpha, red, green, blue));
                break;
        }

        textImageView.invalidate();
        textImageView.requestLayout();
    }

    /**
     * Rebuilds the controls for the selected tab: preview size and text, then bars or list, then
     * the color pattern button.
     */
    private void updateSeekBars() {
        int tabPosition = tabLayout.getSelectedTabPosition();

        ViewGroup.LayoutParams layoutParams = previewLayout.getLayoutParams();

        // Color tabs let the preview wrap its content; the other tabs use a fixed 360 dp, or 260
        // dp when the screen is 1500 px tall or less.
        if (tabPosition == 0 || tabPosition == 1 || tabPosition == 2 || tabPosition == 3) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            scale = metrics.density;

            if (metrics.heightPixels > 1500) {
                layoutParams.height = (int) (360 * scale);
            } else {
                layoutParams.height = (int) (260 * scale);
            }
        }

        // The preview text depends on the tab, for example two lines for spacing.
        textImageView.setText(getDesiredText());

        textImageView.requestLayout();

        seekBarContainerLayout.removeAllViews();

        // Old bars leave both the container and the list before the new ones are built, because
        // new listeners index into this list.
        seekBarLayouts.clear();

        switch (tabPosition) {

            case TAB_TEXT_COLOR:
                colorPickerLayout.setVisibility(View.VISIBLE);

                // The four text bars start at the text color's red, green, blue and alpha, with
                // red, green and blue tinted progress drawables.
                int textColor = textImageView.getTextColor();

                // RGBA
                seekBarLayouts.add(createTextColorSeekBarLayout(this, 0xffcc2222, Color.red(textColor)));
                seekBarLayouts.add(createTextColorSeekBarLayout(this, 0xff22cc22, Color.green(textColor)));
                seekBarLayouts.add(createTextColorSeekBarLayout(this, 0xff2222ff, Color.blue(textColor)));
                seekBarLayouts.add(createTextColorSeekBarLayout(this, 0, Color.alpha(textColor)));
                break;

            case TAB_STROKE:
                colorPickerLayout.setVisibility(View.VISIBLE);

                // Stroke x and y bars span 0 to 20 centered at 10, each step 1/120; an offset of
                // 0.05 starts at 0.05*120+10 = 16.
                seekBarLayouts.add(createStrokeSeekBarLayout(this, R.string.alpha, Color.alpha(textImageView.getStrokeColor()), 255, 120, 10));
                seekBarLayouts.add(createStrokeSeekBarLayout(this, R.string.width, textImageView.getStrokeWidthScale(), 16, 120, 10));
                seekBarLayouts.add(createStrokeSeekBarLayout(this, R.string.x, (int) (textImageView.getStrokeOffsetX() * 120) + 10, 20, 120, 10));
                seekBarLayouts.add(createStrokeSeekBarLayout(this, R.string.y, (int) (textImageView.getStrokeOffsetY() * 120) + 10, 20, 120, 10));
                break;

            case TAB_BACKGROUND:
                colorPickerLayout.setVisibility(View.VISIBLE);

                // Background bars store hundredths: width up to 3.0, height up to 1.0, corner
                // radius up to 0.5.
                seekBarLayouts.add(createBackgroundSeekBarLayout(this, R.string.alpha, Color.alpha(textImageView.getBackgroundColor()), 255));
                seekBarLayouts.add(createBackgroundSeekBarLayout(this, R.string.width, (int) (textImageView.getBackgroundOffsetX() * 100), 300));
                seekBarLayouts.add(createBackgroundSeekBarLayout(this, R.string.height, (int) (textImageView.getBackgroundOffsetY() * 100), 100));
                seekBarLayouts.add(createBackgroundSeekBarLayout(this, R.string.corner, (int) (textImageView.getBackgroundCornerRadius() * 100), 50));
                break;

            case TAB_SHADOW:
                colorPickerLayout.setVisibility(View.VISIBLE);

                // Shadow radius bar holds radius*8 up to 500 (radius 62.5); x and y hold
                // offset*6+50 in 0 to 200, so offsets run from about -8.3 to 25.
                seekBarLayouts.add(createShadowSeekBarLayout(this, R.string.alpha, Color.alpha(textImageView.getShadowColor()), 255, 1));
                seekBarLayouts.add(createShadowSeekBarLayout(this, R.string.radius, (int) (textImageView.getShadowRadius() * 8), 500, 5));
                seekBarLayouts.add(createShadowSeekBarLayout(this, R.string.x, (int) (textImageView.getShadowX() * 6) + 50, 200, 10));
                seekBarLayouts.add(createShadowSeekBarLayout(this, R.string.y, (int) (textImageView.getShadowY() * 6) + 50, 200, 10));
                break;

            case TAB_SPACING:
                colorPickerLayout.setVisibility(View.GONE);

                // The letter bar exists only when character rendering is allowed, so this tab has
                // one bar or two.
                if (TextImageView.IS_ALLOWED_CHARACTER_RENDERING) {
                    seekBarLayouts.add(createSpacingSeekBarLayout(this, R.string.letter, (int) (textImageView.getKerning() * 6) + 50, 200));
                }
                seekBarLayouts.add(createSpacingSeekBarLayout(this, R.string.line, (int) (textImageView.getLineSpacing() * 6) + 50, 100));
                break;

            case TAB_CURVING:
                colorPickerLayout.setVisibility(View.GONE);

                // Progress is angle+360 over 0 to 720, so angles run from -360 to 360; progress
                // 300 means -60 and previews "060" through the absolute value.
                final SeekBarLayout seekBarLayout = createSeekBarLayout(this, R.string.angle, 0, textImageView.getCurvingAngle() + 360, 720);
                seekBarLayout.setPreviewText(String.format("%03d", textImageView.getCurvingAngle()));
                seekBarLayout.setStep(10);

                seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChange(SeekBar seekBar, int progress) {

                        // The curving tab holds exactly one bar; with any other count, the index
                        // read below is skipped.
                        if (seekBarLayouts.size() != 1) {
                            return;
                        }

                        seekBarLayout.setPreviewText(String.format("%03d", Math.abs(progress - 360)));

                        textImageView.setCurvingAngle(seekBarLayouts.get(0).getProgress() - 360);
                        textImageView.requestLayout();
                    }
                });

                seekBarLayouts.add(seekBarLayout);
                break;

            // The blend tab shows a list instead of bars, so seekBarLayouts stays empty here.
            case TAB_BLEND:
                colorPickerLayout.setVisibility(View.GONE);
                final ArrayList<BlendModeCompat> blendModeList = BlendModeUtil.getBlendModeList();
                final BlendModeAdapter adapter = new BlendModeAdapter(
                        this,
                        blendModeList,
                        textImageView.getBlendMode()
                );

                // List height is 276 dp on Android Q and later and 200 dp before that, with weight
                // 10 and margins of 16 raw pixels.
                final LinearLayout.LayoutParams listLayoutParams
                        = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? 276 * scale : 200 * scale),
                        10
                );
                listLayoutParams.setMargins(0, 16, 0, 16);

                final ListView listView = new ListView(this);
                listView.setLayoutParams(listLayoutParams);
                listView.setAdapter(adapter);
                listView.setBackgroundColor(Color.TRANSPARENT);
                listView.setVerticalScrollBarEnabled(false);

                // A tap applies the blend mode and marks it as current in the adapter, so the list
                // redraws its selection.
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    BlendModeCompat blendModeCompat = blendModeList.get(position);
                    textImageView.setBlendMode(blendModeCompat);
                    textImageView.invalidate();
                    adapter.setCurrentMode(blendModeCompat);
                    adapter.notifyDataSetChanged();
                });

                seekBarContainerLayout.addView(listView);
                break;
        }

        for (SeekBarLayout seekBarLayout : seekBarLayouts) {
            seekBarContainerLayout.addView(seekBarLayout);
        }

        // The pattern button appears only on the text color and stroke tabs, and only when
        // character rendering is allowed; a new button is made on each rebuild.
        ThemeColor themeColor = null;
        if (tabPosition == TAB_TEXT_COLOR || tabPosition == TAB_STROKE) {
            if (TextImageView.IS_ALLOWED_CHARACTER_RENDERING) {
                final LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                buttonLayoutParams.setMargins(0, (int) (scale * 12), 0, (int) (scale * 8));
                colorPatternButton = new ColorPatternButton(this);
                colorPatternButton.setLayoutParams(buttonLayoutParams);

                if (isTablet) {
                    colorPatternButton.setPaddingLeft(0);
                }

                final TextStyleActivity activity = this;

                // tabPosition is captured when the button is built, so the dialog always targets
                // the tab that was active then.
                colorPatternButton.setOnClickListener((view) -> {

                    // make sample text view
                    final TextImageView patternTextImageView = new TextImageView(activity, textImageView.getText());
                    patternTextImageView.setFont(textImageView.getFont());
                    patternTextImageView.setTextSizeScale(textImageView.getCurrentTextSizeScale());
                    patternTextImageView.updateStyle(textImageView);
                    patternTextImageView.setVertical(false);


                    // The sample view copies the preview's current style, and the last argument is
                    // 1 for stroke and 0 for text color.
                    final ColorPatternLayout colorPatternLayout = new ColorPatternLayout(
                            this,
                            patternTextImageView,
                            previewLayout.getBackgroundBitmap(),
                            previewLayout.getBackgroundOffsetX(),
                            previewLayout.getBackgroundOffsetY(),
                            tabPosition != TAB_TEXT_COLOR ? 1 : 0
                    );

                    // Stored so picker results and the dialog buttons reach this layout; the
                    // dismiss listener clears it.
                    this.colorPatternLayout = colorPatternLayout;

                    colorPatternLayout.setColorPatternLayoutListener((color) -> showFavoriteColorPickerActivity(color, false));

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Apply reads the field, which is null once the dialog is dismissed, and sets
                    // the theme on text or stroke.
                    builder.setPositiveButton(R.string.apply, (dialog, which) -> {
                        if (this.colorPatternLayout == null) {
                            return;
                        }

                        ThemeColor applyTheme = this.colorPatternLayout.getThemeColor();

                        if (tabPosition == TAB_TEXT_COLOR) {
                            textImageView.setThemeColor(applyTheme);
                        } else {
                            if (tabPosition == TAB_STROKE) {
                                // A stroke theme on an invisible stroke first sets opaque black
                                // and width 6, and moves the bars to match when the stroke bars
                                // are present.
                                if (Color.alpha(textImageView.getStrokeColor()) == 0) {
                                    textImageView.setStrokeColor(Color.BLACK);

                                    if (seekBarLayouts.size() == 4) {
                                        seekBarLayouts.get(0).setProgress(255);
                                    }
                                }

                                if (textImageView.getStrokeWidthScale() == 0) {
                                    textImageView.setStrokeWidthScale(6);

                                    if (seekBarLayouts.size() == 4) {
                                        seekBarLayouts.get(1).setProgress(6);
                                    }
                                }

                                textImageView.setThemeStrokeColor(applyTheme);
                            }
                        }

                        textImageView.invalidate();

                        // The button shows a clone, so later edits in the dialog do not change its
                        // display.
                        colorPatternButton.setThemeColor(applyTheme.clone());
                        colorPatternButton.invalidate();
                    });
                    builder.setNeutralButton(R.string.save, null);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setView(colorPatternLayout);
                    AlertDialog dialog = builder.create();

                    // The neutral listener is attached after show, so tapping Save stores the
                    // colors without the automatic dismiss of builder buttons.
                    dialog.setOnShowListener((d) -> {
                                Button button = ((AlertDialog) d).getButton(AlertDialog.BUTTON_NEUTRAL);
                                button.setOnClickListener((v) -> {
                                    if (this.colorPatternLayout == null) {
                                        return;
                                    }

                                    this.colorPatternLayout.saveCurrentColors();
                                });
                            }
                    );

                    // After dismissal, picked colors go back to updateColor.
                    dialog.setOnDismissListener((v) -> this.colorPatternLayout = null);

                    dialog.show();
                });

                // The button starts with the current theme only if that theme is active and has at
                // least one color.
                if (tabPosition == TAB_TEXT_COLOR) {
                    if (textImageView.getThemeColor().isActive() && textImageView.getThemeColor().getColors().size() > 0) {
                        themeColor = textImageView.getThemeColor().clone();
                    }
                } else if (tabPosition == TAB_STROKE) {
                    if (textImageView.getThemeStrokeColor().isActive() && textImageView.getThemeStrokeColor().getColors().size() > 0) {
                        themeColor = textImageView.getThemeStrokeColor().clone();
                    }
                }

                if (themeColor != null) {
                    colorPatternButton.setThemeColor(themeColor);
                }

                seekBarContainerLayout.addView(colorPatternButton);
            }
        } else if (colorPatternButton != null) {
            seekBarContainerLayout.removeView(colorPatternButton);
            colorPatternButton = null;
        }
    }
}

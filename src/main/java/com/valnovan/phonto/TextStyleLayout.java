/*
 * Builds a style editor: a preview copy of a text view shown over an optional background bitmap,
 * with six tabs for text color, stroke, shadow, background, spacing and curving. The constructor
 * copies the original view's style into a disabled preview TextImageView. It then adds, in order,
 * the tab bar, a color picker row and a seek bar container. Selecting a tab clears and rebuilds
 * the seek bars in seekBarLayouts from the preview's current values, and each bar's listener
 * writes its value back into the preview. The color picker and favorite handlers index into
 * seekBarLayouts by position, so they depend on the bar order that the current tab built. All
 * edits go to the preview, while the original view is only read.
 */
package com.valnovan.phonto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.color.ColorPatternButton;
import com.valnovan.phonto.color.ColorPatternLayout;
import com.valnovan.phonto.color.ColorPickerLayout;
import com.valnovan.phonto.color.FavoriteColor;
import com.valnovan.phonto.color.FavoriteColorPickerDialog;
import com.valnovan.phonto.image.ThemeColor;
import com.valnovan.util.SeekBarLayout;

import java.util.ArrayList;

/**
 * Vertical LinearLayout whose children are, top to bottom, the preview, the tabs, the color picker
 * and the seek bar container. The edited style ends up in the textImageView field.
 */
public class TextStyleLayout extends LinearLayout {

    public static final String TAG = "TextStyleLayout";
    private TabLayout tabLayout;

    /**
     * These positions match the order in which the constructor adds the tabs. Every switch on the
     * selected tab position relies on that match.
     */
    private static final int TAB_TEXT_COLOR = 0;
    private static final int TAB_STROKE = 1;
    private static final int TAB_SHADOW = 2;
    private static final int TAB_BACKGROUND = 3;
    private static final int TAB_SPACING = 4;
    private static final int TAB_CURVING = 5;

    private static final int SEEKBAR_BACKGROUND_COLOR = 0xff202020;

    /**
     * Source of the starting style and of the text lines used by getDesiredText. Nothing in this
     * class writes to it.
     */
    private TextImageView originalTextImageView;
    /**
     * Preview copy that receives every edit made in this layout. Its text is replaced on each tab
     * selection.
     */
    TextImageView textImageView;
    private StylePreviewLayout previewLayout;
    /**
     * Emptied and refilled on every tab selection with the current tab's bars, plus the pattern
     * button on the text color tab.
     */
    private LinearLayout seekBarContainerLayout;
    /**
     * The order is significant, because listeners and click handlers read bars by index. Most
     * listeners also check the list size (4 or 2, or 1 for curving) and do nothing otherwise, so a
     * partly filled or cleared list is never indexed.
     */
    private ArrayList<SeekBarLayout> seekBarLayouts;
    /**
     * One params instance is shared by every seek bar: full width, wrap height, weight 1.
     */
    private LinearLayout.LayoutParams seekBarLayoutParams;

    /**
     * Display density, used to turn dp values into pixels. onTabSelected reads it again from the
     * display.
     */
    private float scale;
    /**
     * Present only while the text color tab is showing and character rendering is allowed.
     * Otherwise it is null.
     */
    private ColorPatternButton colorPatternButton;
    private ColorPickerLayout colorPickerLayout;

    /**
     * backgroundBitmap may be null, in which case the preview has no background image. The offsets
     * are passed both to the preview and, later, to each ColorPatternLayout.
     */
    public TextStyleLayout(final Context context, final TextImageView originalTextImageView, final Bitmap backgroundBitmap, int offsetX, int offsetY) {
        super(context);
        this.originalTextImageView = originalTextImageView;

        // Reads the density and the pixel height of the default display. Both are used below to
        // size the padding, the preview and the text.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        scale = metrics.density;

        seekBarLayouts = new ArrayList<>();
        seekBarLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);

        // Weight 10 lets this panel take most of the space in a weighted LinearLayout parent.
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10f));
        this.setOrientation(LinearLayout.VERTICAL);
        // 6dp of side padding. For example, at density 2.0 this is 12 px on each side.
        this.setPadding((int) (6f * scale), 0, (int) (6f * scale), 0);

        LinearLayout.LayoutParams previewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        previewLayoutParams.setMargins(0, (int) (10f * scale), 0, (int) (10f * scale));

        previewLayout = new StylePreviewLayout(context);
        Log.d(TAG, "metrics.heightPixels = " + metrics.heightPixels);
        // Minimum preview height comes in tiers: above 2200 px the minimum is 250dp, above 1500 px
        // it is 160dp, above 1200 px it is 120dp, and otherwise none is set. For example, 1920 px
        // at density 3 gives 160*3+0.5 = 480.5, which truncates to 480 px; the +0.5 rounds to the
        // nearest pixel.
        if (metrics.heightPixels > 2200) {
            previewLayout.setMinimumHeight((int) (250f * metrics.density + 0.5f));
        } else if (metrics.heightPixels > 1500) {
            previewLayout.setMinimumHeight((int) (160f * metrics.density + 0.5f));
        } else if (metrics.heightPixels > 1200) {
            previewLayout.setMinimumHeight((int) (120f * metrics.density + 0.5f));
        }
        previewLayout.setLayoutParams(previewLayoutParams);
        previewLayout.setPadding(0, (int) (10f * scale), 0, (int) (10f * scale));
        // The background image and its offset are set only when a bitmap was given.
        if (backgroundBitmap != null) {
            previewLayout.setBackgroundBitmap(backgroundBitmap);
            previewLayout.setBackgroundOffset(offsetX, offsetY);
        }

        // tabLayout is still null here, so getDesiredText takes its fallback: the original text
        // cut to six characters, with newlines turned into spaces.
        textImageView = new TextImageView(context, getDesiredText());
        // Text scale is the screen height divided by 1400, clamped to the range [1, 2]. For
        // example, 2100 px gives 1.5, 3000 px is capped at 2.0, and 1000 px is raised to 1.0.
        float textSizeScale = metrics.heightPixels / 1400f;
        if (textSizeScale > 2f) {
            textSizeScale = 2f;
        } else if (textSizeScale < 1) {
            textSizeScale = 1f;
        }
        textImageView.setTextSizeScale(textSizeScale);
        textImageView.setTextAlign(originalTextImageView.getTextAlign());
        textImageView.setTextColor(originalTextImageView.getTextColor());
        // The preview gets a clone of the theme color instead of the original's instance. This
        // matters because the text color bars later call setActive(false) on the preview's theme
        // color.
        textImageView.setThemeTextColor(originalTextImageView.getThemeTextColor().clone());
        textImageView.setFont(originalTextImageView.getFont());
        textImageView.setStrokeWidthScale(originalTextImageView.getStrokeWidthScale());
        textImageView.setStrokeColor(originalTextImageView.getStrokeColor());
        textImageView.shadowRadius = originalTextImageView.shadowRadius;
        textImageView.shadowX = originalTextImageView.shadowX;
        textImageView.shadowY = originalTextImageView.shadowY;
        textImageView.shadowColor = originalTextImageView.shadowColor;
        textImageView.setBackgroundColor(originalTextImageView.getBackgroundColor());
        textImageView.setBackgroundOffsetX(originalTextImageView.getBackgroundOffsetX());
        textImageView.setBackgroundOffsetY(originalTextImageView.getBackgroundOffsetY());
        textImageView.setBackgroundCornerRadius(originalTextImageView.getBackgroundCornerRadius());
        textImageView.setLineSpacing(originalTextImageView.getLineSpacing());
        textImageView.setKerning(originalTextImageView.getKerning());
        textImageView.setCurvingAngle(originalTextImageView.getCurvingAngle());
        // The preview is always laid out horizontally. It is disabled and unfocusable, so it only
        // displays the style and never takes input.
        textImageView.setVertical(false);
        textImageView.setClickable(false);
        textImageView.setEnabled(false);
        textImageView.setFocusable(false);
        textImageView.setFocusableInTouchMode(false);

        previewLayout.addView(textImageView);
        this.addView(previewLayout);

        // The seek bar container takes weight 1 and is centered vertically in the remaining space.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        seekBarContainerLayout = new LinearLayout(context);
        seekBarContainerLayout.setLayoutParams(layoutParams);
        seekBarContainerLayout.setOrientation(VERTICAL);

        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabLayoutParams.setMargins(0, 0, 0, (int) (16f * scale));
        tabLayout = new TabLayout(context);
        tabLayout.setLayoutParams(tabLayoutParams);
        // Scrollable mode keeps all six tabs reachable on narrow screens.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // This add order defines the TAB_* positions used throughout the class.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.color));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.stroke));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.shadow));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.background));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.spacing));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.curving));
        // All per-tab UI building happens in this listener: resizing the preview, resetting its
        // text, rebuilding the bars and showing or hiding the color picker and pattern button.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                LinearLayout.LayoutParams layoutParams = (LayoutParams) previewLayout.getLayoutParams();

                // The four color tabs let the preview wrap its content. Spacing and curving fix
                // its height: 360dp on screens above 1500 px, otherwise 260dp. For example,
                // density 2.75 on a tall screen gives 990 px.
                if (position == TAB_TEXT_COLOR || position == TAB_STROKE || position == TAB_SHADOW || position == TAB_BACKGROUND) {
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                } else {
                    DisplayMetrics metrics = new DisplayMetrics();
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    display.getMetrics(metrics);
                    // Refreshes the shared scale field, which the pattern button margins below
                    // also use.
                    scale = metrics.density;

                    if (metrics.heightPixels > 1500) {
                        layoutParams.height = (int) (360f * scale);
                    } else {
                        layoutParams.height = (int) (260f * scale);
                    }
                }

                // The sample text depends on the selected tab, so it is reset here. requestLayout
                // follows because the preview's size may change.
                textImageView.setText(getDesiredText());
                textImageView.requestLayout();
                
                // The old bars are removed from the view and the list is cleared before refilling.
                // Until the new bars are added, the size checks stop old and new listeners from
                // indexing the list.
                seekBarContainerLayout.removeAllViews();
                seekBarLayouts.clear();

                switch (position) {
                    // The text color tab builds four bars in the order red, green, blue, alpha, at
                    // indices 0 to 3. The transparent color argument marks the alpha bar. The
                    // click, favorite and bar listeners all rely on this order.
                    case TAB_TEXT_COLOR:
                        colorPickerLayout.setVisibility(VISIBLE);
                        int textColor = textImageView.getTextColor();
                        seekBarLayouts.add(createTextColorSeekBarLayout(context, 0xffcc2222, Color.red(textColor)));
                        seekBarLayouts.add(createTextColorSeekBarLayout(context, 0xff22cc22, Color.green(textColor)));
                        seekBarLayouts.add(createTextColorSeekBarLayout(context, 0xff2222ff, Color.blue(textColor)));
                        seekBarLayouts.add(createTextColorSeekBarLayout(context, 0x00000000, Color.alpha(textColor)));
                        break;

                    case TAB_STROKE:
                        colorPickerLayout.setVisibility(VISIBLE);
                        // Stroke bars: index 0 is alpha (0 to 255) and index 1 is the stroke width
                        // scale (0 to 8).
                        seekBarLayouts.add(createStrokeSeekBarLayout(context, R.string.alpha, Color.alpha(textImageView.getStrokeColor()), 255));
                        seekBarLayouts.add(createStrokeSeekBarLayout(context, R.string.width, textImageView.getStrokeWidthScale(), 8));
                        break;

                    case TAB_SHADOW:
                        colorPickerLayout.setVisibility(VISIBLE);
                        // Shadow bars use these mappings. Alpha is stored as is. Radius is
                        // multiplied by 8 with a max of 200, so radii up to 25 fit. X and Y are
                        // multiplied by 6 and shifted by 50, so a bar value of 50 means zero. For
                        // example, shadowX -2.5 becomes -15+50 = 35. The int cast truncates toward
                        // zero.
                        seekBarLayouts.add(createShadowSeekBarLayout(context, R.string.alpha, Color.alpha(textImageView.shadowColor), 255, 10));
                        seekBarLayouts.add(createShadowSeekBarLayout(context, R.string.radius, (int) (textImageView.shadowRadius * 8f), 200, 10));
                        seekBarLayouts.add(createShadowSeekBarLayout(context, R.string.x, (int) (textImageView.shadowX * 6f) + 50, 100, 1));
                        seekBarLayouts.add(createShadowSeekBarLayout(context, R.string.y, (int) (textImageView.shadowY * 6f) + 50, 100, 1));
                        break;

                    case TAB_BACKGROUND:
                        colorPickerLayout.setVisibility(VISIBLE);
                        // Background bars store the offsets and the corner radius multiplied by
                        // 100. Width allows up to 3.0, height up to 1.0 and corner up to 0.5. For
                        // example, offsetX 0.25 becomes bar value 25.
                        seekBarLayouts.add(createBackgroundSeekBarLayout(context, R.string.alpha, Color.alpha(textImageView.getBackgroundColor()), 255));
                        seekBarLayouts.add(createBackgroundSeekBarLayout(context, R.string.width, (int) (textImageView.getBackgroundOffsetX() * 100), 300));
                        seekBarLayouts.add(createBackgroundSeekBarLayout(context, R.string.height, (int) (textImageView.getBackgroundOffsetY() * 100), 100));
                        seekBarLayouts.add(createBackgroundSeekBarLayout(context, R.string.corner, (int) (textImageView.getBackgroundCornerRadius() * 100), 50));
                        break;

                    case TAB_SPACING:
                        // The spacing tab hides the color picker. The letter bar appears only when
                        // character rendering is allowed, so the list holds one or two bars. That
                        // is why the spacing listener branches on the label instead of an index.
                        colorPickerLayout.setVisibility(GONE);
                        if (TextImageView.IS_ALLOWED_CHARACTER_RENDERING) {
                            // Kerning is multiplied by 6 and shifted by 50 with a max of 200,
                            // covering about -8.3 to 25. The line spacing bar below uses the same
                            // mapping with a max of 100, covering about -8.3 to 8.3.
                            seekBarLayouts.add(createSpacingSeekBarLayout(context, R.string.letter, (int) (textImageView.getKerning() * 6f) + 50, 200));
                        }
                        seekBarLayouts.add(createSpacingSeekBarLayout(context, R.string.line, (int) (textImageView.getLineSpacing() * 6f) + 50, 100));
                        break;

                    case TAB_CURVING:
                        colorPickerLayout.setVisibility(GONE);
                        // Curving maps the angle range -360 to 360 onto bar values 0 to 720 by
                        // adding 360. For example, an angle of -90 becomes progress 270, and while
                        // dragging the preview shows its absolute value, "090". The step is 10
                        // degrees.
                        SeekBarLayout seekBarLayout = createSeekBarLayout(context, R.string.angle, 0, textImageView.getCurvingAngle() + 360, 720);
                        seekBarLayout.setPreviewText(String.format("%03d", textImageView.getCurvingAngle()));
                        seekBarLayout.setStep(10);
                        seekBarLayout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
                            @Override
                            public void onProgressChange(SeekBar seekBar, int progress) {
                                // Acts only while the list holds exactly this single curving bar.
                                if (seekBarLayouts.size() != 1) {
                                    return;
                                }
                                seekBarLayout.setPreviewText(String.format("%03d", Math.abs(progress - 360)));
                                // The angle is read back from the list's only entry, which is this
                                // same bar, and shifted by 360.
                                textImageView.setCurvingAngle(seekBarLayouts.get(0).getProgress() - 360);
                                textImageView.requestLayout();
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }
                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                        seekBarLayouts.add(seekBarLayout);
                        break;
                }

                // Bars are attached to the container only after the list is complete, so they
                // appear in list order.
                for (SeekBarLayout layout : seekBarLayouts) {
                    seekBarContainerLayout.addView(layout);
                }

                // On the text color tab, when character rendering is allowed, a new pattern button
                // is created and appended below the bars each time the tab is selected.
                if (position == TAB_TEXT_COLOR) {
                    if (TextImageView.IS_ALLOWED_CHARACTER_RENDERING) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, (int) (6f * scale), 0, (int) (6f * scale));
                        colorPatternButton = new ColorPatternButton(context);
                        colorPatternButton.setLayoutParams(params);
                        colorPatternButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Builds a separate TextImageView carrying the preview's current
                                // text and style. This copy is handed to ColorPatternLayout, so
                                // pattern editing in the dialog does not touch the preview until
                                // Apply is pressed.
                                TextImageView textImageView = new TextImageView(context, TextStyleLayout.this.textImageView.getText());
                                textImageView.setTextSizeScale(TextStyleLayout.this.textImageView.getCurrentTextSizeScale());
                                textImageView.setThemeTextColor(TextStyleLayout.this.textImageView.getThemeTextColor());
                                textImageView.setTextAlign(TextStyleLayout.this.textImageView.getTextAlign());
                                textImageView.setFont(TextStyleLayout.this.textImageView.getFont());
                                textImageView.setStrokeWidthScale(TextStyleLayout.this.textImageView.getStrokeWidthScale());
                                textImageView.setStrokeColor(TextStyleLayout.this.textImageView.getStrokeColor());
                                textImageView.shadowRadius = TextStyleLayout.this.textImageView.shadowRadius;
                                textImageView.shadowX = TextStyleLayout.this.textImageView.shadowX;
                                textImageView.shadowY = TextStyleLayout.this.textImageView.shadowY;
                                textImageView.shadowColor = TextStyleLayout.this.textImageView.shadowColor;
                                textImageView.setBackgroundColor(TextStyleLayout.this.textImageView.getBackgroundColor());
                                textImageView.setBackgroundOffsetX(TextStyleLayout.this.textImageView.getBackgroundOffsetX());
                                textImageView.setBackgroundOffsetY(TextStyleLayout.this.textImageView.getBackgroundOffsetY());
                                textImageView.setBackgroundCornerRadius(TextStyleLayout.this.textImageView.getBackgroundCornerRadius());
                                textImageView.setLineSpacing(TextStyleLayout.this.textImageView.getLineSpacing());
                                textImageView.setKerning(TextStyleLayout.this.textImageView.getKerning());
                                textImageView.setVertical(false);

                                // The dialog's pattern editor draws over the same background
                                // bitmap and offsets as the preview.
                                final ColorPatternLayout patternLayout = new ColorPatternLayout(context, textImageView, backgroundBitmap, offsetX, offsetY);
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton(R.string.apply, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Apply copies the chosen pattern into the preview. The
                                        // button gets a clone, so the two do not share one
                                        // ThemeColor instance.
                                        ThemeColor themeColor = patternLayout.getThemeColor();
                                        TextStyleLayout.this.textImageView.setThemeTextColor(themeColor);
                                        TextStyleLayout.this.textImageView.invalidate();
                                        colorPatternButton.setThemeColor(themeColor.clone());
                                        colorPatternButton.invalidate();
                                    }
                                });
                                // A null listener is set here. The real handler is attached in
                                // onShow through getButton, which returns the button only once the
                                // dialog has been shown.
                                builder.setNeutralButton(R.string.save, null);
                                builder.setNegativeButton(R.string.cancel, null);
                                builder.setView(patternLayout);

                                final AlertDialog dialog = builder.create();
                                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialogInterface) {
                                        // Saving keeps the dialog open
                                        ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        patternLayout.saveCurrentColors();
                                                    }
                                                });
                                    }
                                });
                                dialog.show();
                            }
                        });
                        // The button shows the preview's theme color only when it is active and
                        // has at least one color. Otherwise the button keeps its own initial
                        // state.
                        if (TextStyleLayout.this.textImageView.getThemeTextColor().isActive() && TextStyleLayout.this.textImageView.getThemeTextColor().getColors().size() > 0) {
                            ThemeColor activeThemeColor = TextStyleLayout.this.textImageView.getThemeTextColor().clone();
                            colorPatternButton.setThemeColor(activeThemeColor);
                        }
                        seekBarContainerLayout.addView(colorPatternButton);
                    }
                } else {
                    // On every other tab the button reference is dropped, so the field is non-null
                    // only while the text color tab is showing.
                    if (colorPatternButton != null) {
                        seekBarContainerLayout.removeView(colorPatternButton);
                        colorPatternButton = null;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d(TAG, "onTabReselected");
                if (seekBarLayouts.size() == 0) {
                    onTabSelected(tab);
                }
            }
        });

        View.OnClickListener colorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's background is cast to ColorDrawable. Its red, green and blue
                // are used, while alpha comes from the current tab's alpha bar.
                int color = ((ColorDrawable) v.getBackground()).getColor();

                int red, green, blue;
                red = Color.red(color);
                green = Color.green(color);
                blue = Color.blue(color);

                int alpha;

                // Alpha is read from bar 0 on the background, shadow and stroke tabs and from bar
                // 3 on the text color tab. A zero alpha is replaced so the tapped color becomes
                // visible: 255 for most tabs, 200 for shadow. The bar is moved to match. Spacing
                // and curving have no case here, since the picker is hidden on those tabs.
                switch (tabLayout.getSelectedTabPosition()) {
                    case TAB_BACKGROUND:
                        alpha = seekBarLayouts.get(0).getProgress();
                        if (alpha == 0) {
                            alpha = 0xff;
                            seekBarLayouts.get(0).setProgress(alpha);
                        }
                        textImageView.setBackgroundColor(Color.argb(alpha, red, green, blue));
                        break;

                    case TAB_SHADOW:
                        alpha = seekBarLayouts.get(0).getProgress();
                        if (alpha == 0) {
                            alpha = 200;
                            seekBarLayouts.get(0).setProgress(alpha);
                        }
                        textImageView.shadowColor = Color.argb(alpha, red, green, blue);
                        break;

                    case TAB_STROKE:
                        alpha = seekBarLayouts.get(0).getProgress();
                        if (alpha == 0) {
                            alpha = 0xff;
                            seekBarLayouts.get(0).setProgress(alpha);
                        }
                        // A stroke width of 0 is raised to 3 so that picking a stroke color shows
                        // a stroke.
                        if (seekBarLayouts.get(1).getProgress() == 0) {
                            seekBarLayouts.get(1).setProgress(3);
                        }
                        textImageView.setStrokeColor(Color.argb(alpha, red, green, blue));
                        break;

                    case TAB_TEXT_COLOR:
                        alpha = seekBarLayouts.get(3).getProgress();
                        if (alpha == 0) {
                            alpha = 0xff;
                            seekBarLayouts.get(3).setProgress(alpha);
                        }
                        // The red, green and blue bars are moved to the tapped color so the bars
                        // and the preview agree.
                        seekBarLayouts.get(0).setProgress(red);
                        seekBarLayouts.get(1).setProgress(green);
                        seekBarLayouts.get(2).setProgress(blue);
                        textImageView.setTextColor(Color.argb(alpha, red, green, blue));
                        break;
                }

                // Both a redraw and a layout pass are requested, since stroke and background
                // changes can alter the preview's bounds.
                textImageView.invalidate();
                textImageView.requestLayout();
            }
        };

        View.OnClickListener favoriteClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The favorite dialog is seeded with the current RGBA only on the text color tab,
                // read from bars 0 to 3. On other tabs it receives null.
                FavoriteColor favoriteColor = null;
                if (tabLayout.getSelectedTabPosition() == TAB_TEXT_COLOR) {
                    int red = seekBarLayouts.get(0).getProgress();
                    int green = seekBarLayouts.get(1).getProgress();
                    int blue = seekBarLayouts.get(2).getProgress();
                    int alpha = seekBarLayouts.get(3).getProgress();
                    favoriteColor = new FavoriteColor(red, green, blue, alpha);
                }
                FavoriteColorPickerDialog dialog = new FavoriteColorPickerDialog(context, favoriteColor, new FavoriteColorPickerDialog.OnSelectListener() {
                    @Override
                    public void onEyedropperButtonClicked() {
                    }

                    @Override
                    public void onSelect(FavoriteColor selected) {
                        // The chosen favorite is applied to the current tab. Text color sets all
                        // four bars. Stroke, shadow and background move only their alpha bar at
                        // index 0, and stroke also raises a zero width to 3.
                        switch (tabLayout.getSelectedTabPosition()) {
                            case TAB_TEXT_COLOR:
                                seekBarLayouts.get(0).setProgress(selected.red);
                                seekBarLayouts.get(1).setProgress(selected.green);
                                seekBarLayouts.get(2).setProgress(selected.blue);
                                seekBarLayouts.get(3).setProgress(selected.alpha);
                                textImageView.setTextColor(selected.getColorInt());
                                break;

                            case TAB_STROKE:
                                if (seekBarLayouts.get(1).getProgress() == 0) {
                                    seekBarLayouts.get(1).setProgress(3);
                                }
                                seekBarLayouts.get(0).setProgress(selected.alpha);
                                textImageView.setStrokeColor(selected.getColorInt());
                                break;

                            case TAB_SHADOW:
                                seekBarLayouts.get(0).setProgress(selected.alpha);
                                textImageView.shadowColor = selected.getColorInt();
                                break;

                            case TAB_BACKGROUND:
                                seekBarLayouts.get(0).setProgress(selected.alpha);
                                textImageView.setBackgroundColor(selected.getColorInt());
                                break;
                        }

                        textImageView.invalidate();
                        textImageView.requestLayout();
                    }
                });
                dialog.show();
            }
        };

        // The picker must exist before the select() call below, because onTabSelected sets its
        // visibility.
        colorPickerLayout = new ColorPickerLayout(context, colorClickListener, favoriteClickListener);
        colorPickerLayout.setMargins(0, 0, 0, (int) (12f * scale));

        // Together with the preview added earlier, this fixes the child order: preview, tabs,
        // picker, seek bars.
        this.addView(tabLayout);
        this.addView(colorPickerLayout);
        this.addView(seekBarContainerLayout);

        tabLayout.getTabAt(0).select();
    }

    /**
     * Passing the transparent color produces the labeled alpha bar, while the red, green and blue
     * bars get no label. On API 21 and later a color bar is tinted through its progress drawable
     * with no background color. Otherwise, and always for the alpha bar, the color is passed as
     * the bar's background color. The step is 5.
     */
    private SeekBarLayout createTextColorSeekBarLayout(Context context, int color, int progress) {
        int labelResId = 0;
        if (color == 0x00000000) {
            labelResId = R.string.alpha;
        }
        SeekBarLayout layout;
        if (Build.VERSION.SDK_INT >= 21 && color != 0x00000000) {
            layout = createSeekBarLayout(context, labelResId, 0, progress, 255);
            layout.setSeekBarProgressDrawableColor(color);
        } else {
            layout = createSeekBarLayout(context, labelResId, color, progress, 255);
        }
        layout.setStep(5);
        layout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // All four text color bars must be present, because the color is rebuilt from
                // indices 0 to 3.
                if (seekBarLayouts.size() != 4) {
                    return;
                }
                // Any change from these bars turns off the theme (pattern) color, so the plain
                // color becomes visible.
                textImageView.getThemeTextColor().setActive(false);
                layout.setPreviewText(String.format("%03d", progress));
                // Color.argb takes alpha first, so index 3 supplies alpha and indices 0 to 2
                // supply red, green and blue.
                int color = Color.argb(seekBarLayouts.get(3).getProgress(),
                        seekBarLayouts.get(0).getProgress(),
                        seekBarLayouts.get(1).getProgress(),
                        seekBarLayouts.get(2).getProgress());
                textImageView.setTextColor(color);
                textImageView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return layout;
    }

    /**
     * Stroke bars step by 1. Each change rewrites both the stroke alpha and the stroke width from
     * the two bars.
     */
    private SeekBarLayout createStrokeSeekBarLayout(Context context, int labelResId, int progress, int max) {
        SeekBarLayout layout = createSeekBarLayout(context, labelResId, 0, progress, max);
        layout.setStep(1);
        layout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarLayouts.size() != 2) {
                    return;
                }
                layout.setPreviewText(String.format("%03d", progress));
                // The stroke's RGB is kept and only its alpha is replaced from bar 0. For example,
                // 0xFF112233 with bar 0 at 128 becomes 0x80112233. The width is bar 1's value as
                // is.
                int color = textImageView.getStrokeColor();
                int alpha = Color.argb(seekBarLayouts.get(0).getProgress(), Color.red(color), Color.green(color), Color.blue(color));
                textImageView.setStrokeColor(alpha);
                textImageView.setStrokeWidthScale(seekBarLayouts.get(1).getProgress());
                textImageView.invalidate();

                textImageView.requestLayout();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textImageView.requestLayout();
            }
        });
        return layout;
    }

    /**
     * The step is supplied by the caller: 10 for the alpha and radius bars, 1 for the x and y
     * bars.
     */
    private SeekBarLayout createShadowSeekBarLayout(Context context, int labelResId, int progress, int max, int step) {
        SeekBarLayout layout = createSeekBarLayout(context, labelResId, 0, progress, max);
        layout.setStep(step);
        layout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarLayouts.size() != 4) {
                    return;
                }
                layout.setPreviewText(String.format("%03d", progress));
                // All four shadow values are rebuilt from the bars by reversing the mappings used
                // when the bars were created. For example, radius bar 80 gives 10.0, and x bar 62
                // gives (62-50)/6 = 2.0. The shadow RGB is kept.
                int color = Color.argb(seekBarLayouts.get(0).getProgress(),
                        Color.red(textImageView.shadowColor),
                        Color.green(textImageView.shadowColor),
                        Color.blue(textImageView.shadowColor));
                textImageView.shadowColor = color;
                textImageView.shadowRadius = (float) seekBarLayouts.get(1).getProgress() / 8f;
                textImageView.shadowX = (float) (seekBarLayouts.get(2).getProgress() - 50) / 6f;
                textImageView.shadowY = (float) (seekBarLayouts.get(3).getProgress() - 50) / 6f;
                textImageView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // While dragging, the shadow bars only redraw. The layout pass runs when the
                // finger lifts.
                textImageView.requestLayout();
            }
        });
        return layout;
    }

    private SeekBarLayout createBackgroundSeekBarLayout(Context context, int labelResId, int progress, int max) {
        SeekBarLayout layout = createSeekBarLayout(context, labelResId, 0, progress, max);
        layout.setStep(1);
        layout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarLayouts.size() != 4) {
                    return;
                }
                layout.setPreviewText(String.format("%03d", progress));
                // The background RGB is kept and its alpha is taken from bar 0. The offsets and
                // corner radius are the bar values divided by 100. For example, width bar 150
                // gives 1.5 and corner bar 25 gives 0.25.
                int color = textImageView.getBackgroundColor();
                int alpha = Color.argb(seekBarLayouts.get(0).getProgress(), Color.red(color), Color.green(color), Color.blue(color));
                textImageView.setBackgroundColor(alpha);
                textImageView.setBackgroundOffsetX((float) seekBarLayouts.get(1).getProgress() / 100f);
                textImageView.setBackgroundOffsetY((float) seekBarLayouts.get(2).getProgress() / 100f);
                textImageView.setBackgroundCornerRadius((float) seekBarLayouts.get(3).getProgress() / 100f);
                textImageView.invalidate();

                textImageView.requestLayout();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textImageView.requestLayout();
            }
        });
        return layout;
    }

    /**
     * Spacing uses SeekBarLayout's own progress listener and tells the bars apart by label, which
     * works whether the list holds one bar or two. The value is (progress-50)/6. For example,
     * progress 80 gives 5.0 with a preview of "030".
     */
    private SeekBarLayout createSpacingSeekBarLayout(Context context, final int labelResId, int progress, int max) {
        SeekBarLayout layout = createSeekBarLayout(context, labelResId, 0, progress, max);
        // Replaces the preview text set by createSeekBarLayout with the value shifted by 50.
        layout.setPreviewText(String.format("%03d", progress - 50));
        layout.setStep(10);
        layout.setOnProgressChangeListener(new SeekBarLayout.OnProgressChangeListener() {
            @Override
            public void onProgressChange(SeekBar seekBar, int progress) {
                layout.setPreviewText(String.format("%03d", progress - 50));
                if (labelResId == R.string.letter) {
                    textImageView.setKerning(((float) (progress - 50)) / 6f);
                } else {
                    textImageView.setLineSpacing(((float) (progress - 50)) / 6f);
                }
                textImageView.requestLayout();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return layout;
    }

    /**
     * Shared factory for every bar. progressColor becomes the bar's background color and is 0 for
     * all but some text color bars. setMax runs before setProgress, so the progress is applied
     * against the final range.
     */
    private SeekBarLayout createSeekBarLayout(Context context, int labelResId, int progressColor, int progress, int max) {
        SeekBarLayout layout = new SeekBarLayout(context, labelResId, seekBarLayoutParams);
        layout.setPadding(0, 0, 0, 0);
        layout.setSeekBarBackgroundColor(progressColor);
        layout.setMax(max);
        layout.setProgress(progress);
        // The preview is zero-padded to three digits, so 7 shows as "007".
        layout.setPreviewText(String.format("%03d", progress));
        return layout;
    }

    /**
     * Picks the preview text for the selected tab, using the original's text array of lines.
     * Spacing uses up to two lines, each cut to six characters and followed by a newline. The
     * second line is used only when the preview's curving angle is 0, with "Sample Text" when
     * there is only one line. Curving uses the whole text with newlines as spaces, cut to ten
     * characters.
     */
    private String getDesiredText() {
        String text = "";
        // tabLayout is null during the constructor's call, so that first call always takes the
        // fallback below.
        if (tabLayout != null) {
            switch (tabLayout.getSelectedTabPosition()) {
                case TAB_SPACING:
                    if (originalTextImageView.text.length > 0) {
                        ArrayList<String> selectedLines = new ArrayList<>();
                        selectedLines.add(originalTextImageView.text[0]);
                        // This reads the preview's angle, which the curving tab may already have
                        // changed, not the original's.
                        if (textImageView.getCurvingAngle() == 0) {
                            if (originalTextImageView.text.length > 1) {
                                selectedLines.add(originalTextImageView.text[1]);
                            } else {
                                selectedLines.add("Sample Text");
                            }
                        }
                        // For example, the lines "Hello world" and "Hi" give "Hello \nHi\n".
                        for (String line : selectedLines) {
                            if (line.length() > 6) {
                                text += line.substring(0, 6);
                            } else {
                                text += line;
                            }
                            text += "\n";
                        }
                    }
                    break;

                case TAB_CURVING:
                    if (originalTextImageView.text.length > 0) {
                        // For example, "Hello\nworld!" becomes "Hello world!" and is then cut to
                        // "Hello worl".
                        text = originalTextImageView.getText().replace("\n", " ");
                        if (text.length() > 10) {
                            text = text.substring(0, 10);
                        }
                    }
                    break;
            }
        }
        // The fallback covers the four color tabs and any case where the branches above produced
        // nothing.
        if (text.length() == 0) {
            String originalText = originalTextImageView.getText();
            // The text is cut before newlines are replaced, so newlines count toward the six
            // characters. For example, "ab\ncdefg" becomes "ab\ncde" and then "ab cde".
            if (originalText.length() > 6) {
                originalText = originalText.substring(0, 6);
            }
            text = originalText.replaceAll("\n", " ");
        }
        return text;
    }
}

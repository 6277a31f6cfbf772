/*
 * Builds a vertical color editor panel: a preview strip, a swatch picker with a favorites button,
 * red, green, blue and alpha sliders, and a button that opens a pattern editor dialog. Swatch
 * clicks and slider moves write an ARGB value into a working ThemeColor that the preview draws,
 * then invalidate the preview. The four slider layouts sit in a list whose index order (red,
 * green, blue, alpha) every listener and getColor depend on. The pattern dialog edits that same
 * working color and, on Done, points the preview at the color it returns.
 */
package com.valnovan.phonto.image;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.valnovan.phonto.R;
import com.valnovan.phonto.color.ColorPatternButton;
import com.valnovan.phonto.color.ColorPatternLayout;
import com.valnovan.phonto.color.ColorPickerLayout;
import com.valnovan.phonto.color.FavoriteColor;
import com.valnovan.phonto.color.FavoriteColorPickerDialog;
import com.valnovan.util.view.SeekBarLayout;

import java.util.ArrayList;

public class ThemeColorLayout extends LinearLayout {
    /**
     * Working color, taken from clone() of the constructor argument; the swatch and slider
     * listeners write into it and the preview draws it.
     */
    private ThemeColor themeColor;
    private ThemeColorView preview;
    private ColorPickerLayout colorPickerLayout;
    /**
     * Indexes 0 to 3 hold the red, green, blue and alpha sliders, in the order they are added in
     * the constructor.
     */
    private ArrayList<SeekBarLayout> seekBarLayouts;
    private LinearLayout.LayoutParams seekBarLayoutParams;
    /**
     * Display density, used to turn dp sizes into pixels; for example, at density 2.0, 10 dp gives
     * a 20 px margin.
     */
    private float scale;

    /**
     * Preview view that fills its bounds with a ThemeColor; it has no stroke color, so the stroke
     * getter returns null and the stroke setter ignores its argument.
     */
    public class ThemeColorView extends View implements ThemeColor.Colorable {
        private ThemeColor color;

        public ThemeColorView(Context context) {
            super(context);
            // The 200 px height set here is replaced when the constructor below assigns its own
            // 120 dp layout params.
            setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    200, 1));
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
            // Before a color is set, nothing is drawn beyond the default view drawing.
            if (color != null) {
                color.drawOnCanvas(canvas, new RectF(0.0f, 0.0f, getWidth(), getHeight()));
            }
        }

        @Override
        public void setThemeColor(ThemeColor color) {
            this.color = color;
        }

        @Override
        public void setThemeStrokeColor(ThemeColor color) {
        }
    }

    public ThemeColorLayout(final Context context, ThemeColor _color) {
        super(context);

        themeColor = _color.clone();
        int iColor = themeColor.getColor();

        this.scale = Resources.getSystem().getDisplayMetrics().density;

        seekBarLayouts = new ArrayList<>();
        seekBarLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1);
        // Adding 0.5 before the int cast rounds the margin to the nearest pixel instead of
        // truncating it.
        seekBarLayoutParams.setMargins(0, 0, 0, (int) (10 * scale + 0.5f));

        setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, 10));
        setOrientation(LinearLayout.VERTICAL);
        // The horizontal padding is truncated, not rounded; at density 1.5 it is 9 px.
        setPadding((int) (this.scale * 6), 0, (int) (this.scale * 6), 0);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) (120 * this.scale), 1);
        llp.setMargins(0, (int) (10 * this.scale), 0, (int) (10 * this.scale));

        preview = new ThemeColorView(context);
        preview.setThemeColor(themeColor);
        preview.setLayoutParams(llp);
        addView(preview);

        // Apply the tapped swatch's RGB; a fully transparent alpha is raised to opaque.
        OnClickListener btnColorSet = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires each swatch's background to be a ColorDrawable.
                int color = ((ColorDrawable) view.getBackground()).getColor();

                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // The swatch supplies only RGB; the current alpha slider value is kept unless it
                // is 0, in which case it becomes 255 so the picked color does not stay invisible.
                int a = seekBarLayouts.get(3).getProgress();
                if (a == 0) {
                    a = 255;
                    seekBarLayouts.get(3).setProgress(a);
                }
                seekBarLayouts.get(0).setProgress(r);
                seekBarLayouts.get(1).setProgress(g);
                seekBarLayouts.get(2).setProgress(b);

                // The working color is set directly from the picked values, as well as through the
                // slider progress updates above.
                themeColor.setColor(Color.argb(a, r, g, b));
                preview.invalidate();
            }
        };

        // Show favorites in a new dialog.
        OnClickListener btnFavorites = new OnClickListener() {
            @Override
            public void onClick(View v) {
                new FavoriteColorPickerDialog(context, null, new FavoriteColorPickerDialog.OnSelectListener() {
                    @Override
                    public void onEyedropperButtonClicked() {
                    }

                    @Override
                    public void onSelect(FavoriteColor c) {
                        // A favorite moves all four sliders, taking alpha from its packed color
                        // int, and sets it as the preview's background color.
                        seekBarLayouts.get(0).setProgress(c.red);
                        seekBarLayouts.get(1).setProgress(c.green);
                        seekBarLayouts.get(2).setProgress(c.blue);
                        seekBarLayouts.get(3).setProgress(Color.alpha(c.getColorInt()));
                        preview.setBackgroundColor(c.getColorInt());
                        preview.invalidate();
                    }
                }).show();
            }
        };

        colorPickerLayout = new ColorPickerLayout(context, btnColorSet, btnFavorites);
        addView(colorPickerLayout);

        // The initial slider positions come from the working color; for example, 0x80FF0000 gives
        // red 255, green 0, blue 0, alpha 128.
        seekBarLayouts.add(createColorSeekBarLayout(context, Color.RED, Color.red(iColor)));
        seekBarLayouts.add(createColorSeekBarLayout(context, Color.GREEN, Color.green(iColor)));
        seekBarLayouts.add(createColorSeekBarLayout(context, Color.BLUE, Color.blue(iColor)));
        seekBarLayouts.add(createColorSeekBarLayout(context, Color.TRANSPARENT, Color.alpha(iColor)));

        addView(seekBarLayouts.get(0));
        addView(seekBarLayouts.get(1));
        addView(seekBarLayouts.get(2));
        addView(seekBarLayouts.get(3));

        LayoutParams btnLlp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        btnLlp.setMargins(0, (int) (this.scale * 6), 0, (int) (this.scale * 6));

        ColorPatternButton gradientBtn = new ColorPatternButton(context);
        gradientBtn.setLayoutParams(btnLlp);

        View.OnClickListener gradientClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit the color pattern in a dialog
                ThemeColorView preview2 = new ThemeColorView(context);
                preview2.setThemeColor(themeColor);
                final ColorPatternLayout colorPatternLayout = new ColorPatternLayout(context, preview2, null, 0, 0);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Done makes the panel preview show the color returned by the pattern
                        // layout.
                        ThemeColor tmpColor = colorPatternLayout.getThemeColor();
                        preview.setThemeColor(tmpColor);
                        preview.invalidate();
                    }
                });
                builder.setNeutralButton(R.string.save, null);
                builder.setNegativeButton(R.string.cancel, null);
                builder.setView(colorPatternLayout);
                final AlertDialog alertDialog = builder.create();
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                colorPatternLayout.saveCurrentColors();
                            }
                        });
                    }
                });

                alertDialog.show();
            }
        };
        gradientBtn.setOnClickListener(gradientClickListener);
        addView(gradientBtn);
    }

    /**
     * Zero-pads slider values to three digits; for example, 7 is shown as "007".
     */
    private static final String SEEKBAR_PROGRESS_FORMAT = "%03d";

    private SeekBarLayout createSeekBarLayout(Context context, int title,
                                              int color, int progress, int max) {
        // All sliders share one LayoutParams object, which has a bottom margin of about 10 dp.
        SeekBarLayout layout = new SeekBarLayout(context, title, seekBarLayoutParams);
        layout.setPadding(0, 0, 0, 0);
        layout.setBackgroundColor(color);
        layout.setMax(max);
        // The progress is set before createColorSeekBarLayout attaches its change listener, so
        // building the sliders never runs that listener while the list is incomplete.
        layout.setProgress(progress);
        layout.setPreviewText(String.format(SEEKBAR_PROGRESS_FORMAT, progress));
        return layout;
    }

    private SeekBarLayout createColorSeekBarLayout(
            Context context, final int color, int progress) {
        // The alpha slider, marked by Color.TRANSPARENT, gets the alpha title; the red, green and
        // blue sliders pass 0 as the title and are instead told apart by their background in the
        // channel's color.
        final SeekBarLayout layout = createSeekBarLayout(context,
                (color == Color.TRANSPARENT ? R.string.alpha : 0),
                color, progress, 255);
        layout.setStep(5);
        layout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                layout.setPreviewText(String.format(SEEKBAR_PROGRESS_FORMAT, value));

                // Any slider move rebuilds the full ARGB value from all four sliders, so the
                // working color always matches their current positions.
                int a = seekBarLayouts.get(3).getProgress();
                int r = seekBarLayouts.get(0).getProgress();
                int g = seekBarLayouts.get(1).getProgress();
                int b = seekBarLayouts.get(2).getProgress();
                themeColor.setColor(Color.argb(a, r, g, b));
                preview.invalidate();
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
     * Built from the slider positions rather than the working color; for example, alpha 128, red
     * 255, green 0 and blue 0 give 0x80FF0000.
     */
    public int getColor() {
        int a = seekBarLayouts.get(3).getProgress();
        int r = seekBarLayouts.get(0).getProgress();
        int g = seekBarLayouts.get(1).getProgress();
        int b = seekBarLayouts.get(2).getProgress();
        return Color.argb(a, r, g, b);
    }
}

/*
 * Builds a colour-editing panel that restyles a copy of a TextImageView, shown on a preview layer
 * that can take a background bitmap and offset. A spinner picks which property is being edited:
 * text colour, shadow, stroke or background. Each selection rebuilds the list of seek bars for
 * that property, filled from the preview's current values. The palette buttons and seek bar
 * listeners both read those bars by index. That index order, set in onItemSelected, is the
 * contract every listener depends on. Changes touch only textPreview, which callers can read back
 * afterwards.
 */
package com.valnovan.phonto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.valnovan.util.view.SeekBarLayout;

import java.util.ArrayList;

public class ColorLayout extends LinearLayout {

  /**
   * Independent copy of the passed view's styling. All edits go here, and the source view is never
   * written to by this class.
   */
  TextImageView textPreview;
  /**
   * Seek bars for the current spinner category, in a fixed per-category order. For example, text
   * uses index 0 to 3 for red, green, blue and alpha. Every listener and palette button looks bars
   * up by these positions.
   */
  private ArrayList<SeekBarLayout> seekBarLayouts;
  private Spinner spinner;
  /**
   * Display density, used to turn dp values into pixels.
   */
  private float scale;
  /**
   * Shared by every seek bar built in createSeekBarLayout: fills the width, wraps its height, and
   * keeps a 10dp bottom margin.
   */
  private LinearLayout.LayoutParams seekBarLayoutParams;

  public ColorLayout(final Context context, TextImageView textView, Bitmap backgroundBitmap, int backgroundOffsetX, int backgroundOffsetY) {
    super(context);

    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
    // Multiplying dp by density gives pixels. For example, 10dp at density 1.5 becomes 15 after
    // the int cast.
    scale = metrics.density;
    seekBarLayouts = new ArrayList<SeekBarLayout>();

    String text = textView.getText();
    // Shortens the preview label. Text longer than 6 characters keeps its first 5 and gets "..."
    // appended. "Holiday!" becomes "Holid...". Newlines are then flattened to spaces so the label
    // stays on one line.
    if (text.length() > 6) {
      text = text.substring(0, 5) + "...";
    }
    text = text.replaceAll("\n", " ");

    seekBarLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
    // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. At density
    // 1.5, 15.0 + 0.5 becomes 15.
    seekBarLayoutParams.setMargins(0, 0, 0, (int) (10 * scale + 0.5f));

    LinearLayout.LayoutParams paramsSubLayout = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.FILL_PARENT, 10.0f);
    this.setLayoutParams(paramsSubLayout);
    this.setOrientation(LinearLayout.VERTICAL);
    this.setPadding((int) (6 * scale), 0, (int) (6 * scale), 0);

    LinearLayout.LayoutParams powerLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
    powerLayoutParams.setMargins(0, (int) (10 * scale), 0, (int) (10 * scale));

    // The preview host draws the optional background bitmap behind the text, shifted by the given
    // offsets. With a null bitmap, the offsets are ignored.
    StylePreviewLayout powerLayout = new StylePreviewLayout(context);
    powerLayout.setLayoutParams(powerLayoutParams);
    powerLayout.setPadding(0, (int) (10 * scale), 0, (int) (10 * scale));
    if (backgroundBitmap != null) {
      powerLayout.setBackgroundBitmap(backgroundBitmap);
      powerLayout.setBackgroundOffset(backgroundOffsetX, backgroundOffsetY);
    }

    // Copies every styled property from the source view so the preview starts out looking the
    // same. It is disabled and unfocusable so taps go to the controls, not the preview.
    textPreview = new TextImageView(context, text);
    textPreview.setTextAlign(Paint.Align.CENTER);
    textPreview.setTextSizeScale(1.0f);
    textPreview.setTextColor(textView.getTextColor());
    textPreview.setFont(textView.getFont());
    textPreview.setStrokeWidthScale(textView.getStrokeWidthScale());
    textPreview.setStrokeColor(textView.getStrokeColor());
    textPreview.shadowRadius = textView.shadowRadius;
    textPreview.shadowX = textView.shadowX;
    textPreview.shadowY = textView.shadowY;
    textPreview.shadowColor = textView.shadowColor;
    textPreview.setBackgroundColor(textView.getBackgroundColor());
    textPreview.setBackgroundOffsetX(textView.getBackgroundOffsetX());
    textPreview.setBackgroundOffsetY(textView.getBackgroundOffsetY());
    textPreview.setBackgroundCornerRadius(textView.getBackgroundCornerRadius());
    textPreview.setClickable(false);
    textPreview.setEnabled(false);
    textPreview.setFocusable(false);
    textPreview.setFocusableInTouchMode(false);

    powerLayout.addView(textPreview);
    this.addView(powerLayout);

    LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    spinner = new Spinner(context);
    spinner.setLayoutParams(spinnerLayoutParams);
    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // Item order here fixes the position values (0 text, 1 shadow, 2 stroke, 3 background). Both
    // onItemSelected and the palette click handler switch on these positions.
    spinnerArrayAdapter.add(context.getString(R.string.text));
    spinnerArrayAdapter.add(context.getString(R.string.shadow));
    spinnerArrayAdapter.add(context.getString(R.string.stroke));
    spinnerArrayAdapter.add(context.getString(R.string.background));
    spinner.setAdapter(spinnerArrayAdapter);
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Old bars are taken out of the view tree and the list before new ones are built. This
        // keeps indexes 0..n starting fresh for the new category.
        for (SeekBarLayout seekBarLayout : seekBarLayouts) {
          removeView(seekBarLayout);
        }
        seekBarLayouts.clear();
        switch (position) {
          case 0:
            int color = textPreview.getTextColor();
            // The first argument is the bar's tint. Passing 0 marks the alpha bar, which gets a
            // text label instead of a colour.
            seekBarLayouts.add(createTextColorSeekBarLayout(context, Color.RED, Color.red(color)));
            seekBarLayouts.add(createTextColorSeekBarLayout(context, Color.GREEN, Color.green(color)));
            seekBarLayouts.add(createTextColorSeekBarLayout(context, Color.BLUE, Color.blue(color)));
            seekBarLayouts.add(createTextColorSeekBarLayout(context, 0, Color.alpha(color)));
            break;
          case 1:
            // Shadow offsets are stored centred at 50 on the seek bar
            seekBarLayouts.add(createShadowSeekBarLayout(context, R.string.alpha, Color.alpha(textPreview.shadowColor), 255, 10));
            // Shadow values are scaled to fit integer seek bars. Radius is stored times 8, so
            // radius 3.0 becomes progress 24, and the listener divides by 8 to go back. X and Y
            // are stored times 6 plus 50, so an offset of 2.5 becomes 65, and (65 - 50) / 6
            // returns 2.5.
            seekBarLayouts.add(createShadowSeekBarLayout(context, R.string.radius, (int) (textPreview.shadowRadius * 8), 100, 10));
            seekBarLayouts.add(createShadowSeekBarLayout(context, R.string.x, (int) (textPreview.shadowX * 6) + 50, 100, 1));
            seekBarLayouts.add(createShadowSeekBarLayout(context, R.string.y, (int) (textPreview.shadowY * 6) + 50, 100, 1));
            break;
          case 2:
            seekBarLayouts.add(createStrokeSeekBarLayout(context, R.string.alpha, Color.alpha(textPreview.getStrokeColor()), 255));
            // Stroke width scale is used directly as progress on a 0..8 bar, with no rescaling.
            seekBarLayouts.add(createStrokeSeekBarLayout(context, R.string.width, textPreview.getStrokeWidthScale(), 8));
            break;
          case 3:
            seekBarLayouts.add(createBackgroundSeekBarLayout(context, R.string.alpha, Color.alpha(textPreview.getBackgroundColor()), 255));
            // Background offsets and corner radius are fractions stored times 100. An X offset of
            // 0.25 becomes progress 25, and the listener divides by 100 to restore it. Each bar's
            // max caps how large the value can be set.
            seekBarLayouts.add(createBackgroundSeekBarLayout(context, R.string.width, (int) (textPreview.getBackgroundOffsetX() * 100), 300));
            seekBarLayouts.add(createBackgroundSeekBarLayout(context, R.string.height, (int) (textPreview.getBackgroundOffsetY() * 100), 100));
            seekBarLayouts.add(createBackgroundSeekBarLayout(context, R.string.corner, (int) (textPreview.getBackgroundCornerRadius() * 100), 50));
            break;
        }
        for (SeekBarLayout seekBarLayout : seekBarLayouts) {
          addView(seekBarLayout);
        }
      }

      public void onNothingSelected(AdapterView<?> parent) {}
    });
    // Selecting the first item drives onItemSelected. This creates the text-colour bars that the
    // palette buttons expect to find.
    spinner.setSelection(0);
    this.addView(spinner);

    final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
    horizontalScrollView.setHorizontalScrollBarEnabled(false);
    LinearLayout.LayoutParams paramsColorLayout = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
    LinearLayout colorLayout = new LinearLayout(context);
    colorLayout.setLayoutParams(paramsColorLayout);
    colorLayout.setOrientation(LinearLayout.HORIZONTAL);
    colorLayout.setPadding(0, (int) (20 * scale), 0, (int) (20 * scale));

    // Each palette swatch is a 40dp square rounded to whole pixels. At density 2.0 that is 80px.
    // All swatches share one LayoutParams object.
    int length = (int) (40 * scale + 0.5f);
    LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(length, length, 1.0f);

    // The swatches sit in a horizontal row inside a scroll view, so the row can be wider than the
    // screen.
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xfff6f6f6));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffbfbfbf));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff7f7f7f));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff3f3f3f));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff141414));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffff7f7f));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffff3f3f));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffe01616));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff990000));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff560000));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffffccec));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffff7abd));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffff3f99));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffff007f));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffc80048));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffffffc0));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffffff89));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffffff51));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff9e9e00));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff424200));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffffe0b7));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffffa954));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffff7f00));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffff4200));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff893800));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff472000));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffe2a9ff));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffc651e5));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff8414b7));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff600575));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff89eaff));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff38d1ef));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff0f93b2));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff005175));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff00334c));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff76ffff));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff38efef));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff0fbfbf));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff008e8e));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff004242));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffa3ffe0));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff51e5c1));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff00b293));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff007551));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff003d28));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffa9ffa9));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff42e542));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff19b219));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff005100));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff002600));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xffe5ff89));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff9ef228));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff539e0f));
    colorLayout.addView(createColorButton(context, btnLayoutParams, 0xff2d4700));

    horizontalScrollView.addView(colorLayout);

    this.addView(horizontalScrollView);
  
  }

  /**
   * Builds one palette swatch. Tapping it applies its RGB to whichever property the spinner has
   * selected, keeping that property's alpha from its alpha bar. The seek bars for that category
   * must already exist, since they are read by index.
   */
  private Button createColorButton(Context context, LinearLayout.LayoutParams layoutParams, final int color) {
    Button btnColor = new Button(context);
    btnColor.setLayoutParams(layoutParams);
    btnColor.setBackgroundColor(color);
    btnColor.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {

        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);
        int alpha;
        switch (spinner.getSelectedItemPosition()) {
          case 0:
            // In the text category the alpha bar is index 3. An alpha of 0 would leave the chosen
            // colour invisible, so it is raised to fully opaque first.
            int textColorAlpha = seekBarLayouts.get(3).seekBar.getProgress();

            if (textColorAlpha == 0) {
              textColorAlpha = 255;
              seekBarLayouts.get(3).seekBar.setProgress(textColorAlpha);
            }
            // Moving the R, G and B bars fires their listeners, which rebuild the text colour from
            // all four bars. The explicit setTextColor below then sets the same final value
            // directly.
            seekBarLayouts.get(0).seekBar.setProgress(R);
            seekBarLayouts.get(1).seekBar.setProgress(G);
            seekBarLayouts.get(2).seekBar.setProgress(B);
            textPreview.setTextColor(Color.argb(textColorAlpha, R, G, B));
            break;
          case 1:
            alpha = seekBarLayouts.get(0).seekBar.getProgress();
            if (alpha == 0) {
              // The shadow default is 200 rather than 255, so a freshly chosen shadow colour
              // starts slightly see-through.
              alpha = 200;
              seekBarLayouts.get(0).seekBar.setProgress(alpha);
            }
            // Only the colour changes. Radius and offsets are kept. Any listener call from the
            // alpha change above is overwritten here with the new RGB.
            textPreview.shadowColor = Color.argb(alpha, R, G, B);
            break;
          case 2:
            alpha = seekBarLayouts.get(0).seekBar.getProgress();
            if (alpha == 0) {
              alpha = 255;
              seekBarLayouts.get(0).seekBar.setProgress(alpha);
            }
            // A stroke of width 0 would not show the chosen colour, so width is bumped to 3. That
            // progress change fires the stroke listener, which applies the width.
            if (seekBarLayouts.get(1).seekBar.getProgress() == 0) {
              seekBarLayouts.get(1).seekBar.setProgress(3);
            }
            textPreview.setStrokeColor(Color.argb(alpha, R, G, B));
            break;
          case 3:
            alpha = seekBarLayouts.get(0).seekBar.getProgress();
            if (alpha == 0) {
              alpha = 255;
              seekBarLayouts.get(0).seekBar.setProgress(alpha);
            }
            textPreview.setBackgroundColor(Color.argb(alpha, R, G, B));
            break;
        }
        // Every branch ends by redrawing the preview. A position outside 0..3 changes nothing but
        // still redraws.
        textPreview.invalidate();
      }
    });
    return btnColor;
  }

  /**
   * The colour value sets both the bar's tint and whether it is the alpha bar. The listener
   * rebuilds the whole ARGB value from all four bars. The bar order (red, green, blue, alpha) must
   * match the indexes read in onProgressChanged.
   */
  private SeekBarLayout createTextColorSeekBarLayout(Context context, int color, int progress) {
    final SeekBarLayout seekBarLayout;
    if (color == 0) {
      seekBarLayout = createSeekBarLayout(context, R.string.alpha, color, progress, 255);
    } else {
      seekBarLayout = createSeekBarLayout(context, 0, color, progress, 255);
    }
    // Step 5 is passed to the bar layout for the 0..255 colour channels. Shadow, stroke and
    // background bars use their own steps.
    seekBarLayout.setStep(5);
    seekBarLayout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      public void onStopTrackingTouch(SeekBar seekBar) {}

      public void onStartTrackingTouch(SeekBar seekBar) {}

      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label is padded to three digits, so progress 7 shows as "007".
        seekBarLayout.previewTextView.setText(String.format("%03d", progress));
        // Values are read from the list, not the callback's own progress. This way any one bar's
        // change re-applies the full colour, with alpha at index 3 and red, green and blue at 0 to
        // 2.
        int color = Color.argb(
            seekBarLayouts.get(3).seekBar.getProgress(),
            seekBarLayouts.get(0).seekBar.getProgress(),
            seekBarLayouts.get(1).seekBar.getProgress(),
            seekBarLayouts.get(2).seekBar.getProgress());
        textPreview.setTextColor(color);
        textPreview.invalidate();
      }

    });
    return seekBarLayout;
  }

  /**
   * Every shadow bar shares one listener body. Any change re-derives alpha, radius, X and Y from
   * bars 0 to 3 at once, so all four bars must be present. Existing shadow RGB is kept.
   */
  private SeekBarLayout createShadowSeekBarLayout(Context context, final int resId, int progress, int max, final int step) {
    final SeekBarLayout seekBarLayout = createSeekBarLayout(context, resId, 0, progress, max);
    seekBarLayout.setStep(step);
    seekBarLayout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      public void onStopTrackingTouch(SeekBar seekBar) {}

      public void onStartTrackingTouch(SeekBar seekBar) {}

      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBarLayout.previewTextView.setText(String.format("%03d", progress));
        textPreview.shadowColor = Color.argb(
            seekBarLayouts.get(0).seekBar.getProgress(),
            Color.red(textPreview.shadowColor),
            Color.green(textPreview.shadowColor),
            Color.blue(textPreview.shadowColor));
        // Reverses the scaling from onItemSelected. Progress 24 gives radius 3.0, and progress 35
        // on the X bar gives (35 - 50) / 6 = -2.5.
        textPreview.shadowRadius = seekBarLayouts.get(1).seekBar.getProgress() * 1.0f / 8.0f;
        textPreview.shadowX = (seekBarLayouts.get(2).seekBar.getProgress() - 50) * 1.0f / 6.0f;
        textPreview.shadowY = (seekBarLayouts.get(3).seekBar.getProgress() - 50) * 1.0f / 6.0f;
        textPreview.invalidate();
      }
    });
    return seekBarLayout;
  }

  /**
   * The bar's view id is set to its label resource. Any change re-applies alpha from bar 0 to the
   * stroke colour, keeping its RGB, and sets width from bar 1.
   */
  private SeekBarLayout createStrokeSeekBarLayout(Context context, int resId, int progress, int max) {
    final SeekBarLayout seekBarLayout = createSeekBarLayout(context, resId, 0, progress, max);
    seekBarLayout.setId(resId);
    seekBarLayout.setStep(1);
    seekBarLayout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      public void onStopTrackingTouch(SeekBar seekBar) {}

      public void onStartTrackingTouch(SeekBar seekBar) {}

      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBarLayout.previewTextView.setText(String.format("%03d", progress));
        int strokeColor = textPreview.getStrokeColor();
        strokeColor = Color.argb(
            seekBarLayouts.get(0).seekBar.getProgress(),
            Color.red(strokeColor),
            Color.green(strokeColor),
            Color.blue(strokeColor));
        textPreview.setStrokeColor(strokeColor);
        textPreview.setStrokeWidthScale(seekBarLayouts.get(1).seekBar.getProgress());
        textPreview.invalidate();
      }
    });
    return seekBarLayout;
  }

  private SeekBarLayout createBackgroundSeekBarLayout(Context context, int resId, int progress, int max) {
    // Mirrors the shadow version for background alpha, X offset, Y offset and corner radius in
    // bars 0 to 3. Each of the last three is progress divided by 100, so progress 150 gives 1.5.
    final SeekBarLayout seekBarLayout = createSeekBarLayout(context, resId, 0, progress, max);
    seekBarLayout.setStep(1);
    seekBarLayout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      public void onStopTrackingTouch(SeekBar seekBar) {}

      public void onStartTrackingTouch(SeekBar seekBar) {}

      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBarLayout.previewTextView.setText(String.format("%03d", progress));
        int color = textPreview.getBackgroundColor();
        color = Color.argb(
            seekBarLayouts.get(0).seekBar.getProgress(),
            Color.red(color),
            Color.green(color),
            Color.blue(color));
        textPreview.setBackgroundColor(color);
        textPreview.setBackgroundOffsetX(seekBarLayouts.get(1).seekBar.getProgress() / 100f);
        textPreview.setBackgroundOffsetY(seekBarLayouts.get(2).seekBar.getProgress() / 100f);
        textPreview.setBackgroundCornerRadius(seekBarLayouts.get(3).seekBar.getProgress() / 100f);
        textPreview.invalidate();
      }
    });
    return seekBarLayout;
  }

  /**
   * Shared factory. The listener is attached by the caller only after this sets progress. Because
   * of that, building bars never fires a callback while seekBarLayouts is still being filled.
   */
  private SeekBarLayout createSeekBarLayout(Context context, int resId, int color, int progress, int max) {
    SeekBarLayout seekBarLayout = new SeekBarLayout(context, resId, seekBarLayoutParams);
    seekBarLayout.setPadding(0, 0, 0, 0);
    // Colour 0 gives non-colour bars a fully transparent background. The text-colour channels pass
    // a solid colour as a tint.
    seekBarLayout.seekBar.setBackgroundColor(color);
    seekBarLayout.seekBar.setMax(max);
    seekBarLayout.seekBar.setProgress(progress);
    seekBarLayout.previewTextView.setText(String.format("%03d", progress));
    return seekBarLayout;
  }
}

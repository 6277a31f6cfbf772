/*
 * Builds a vertical color-editing panel for one target view that implements ThemeColor.Colorable.
 * The panel holds a preview of the target, a spinner for gradient style and direction, a row of
 * six color slots behind a menu button, a color picker and a seek-bar color editor. The
 * constructor clones the target's fill or stroke ThemeColor and installs the clone back on the
 * target. From then on every edit mutates that shared clone and invalidates the target, so the
 * preview redraws. The menu button toggles a list of preset and saved patterns; saved patterns
 * persist in SharedPreferences as a delimited string.
 */
package com.valnovan.phonto.color;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.StylePreviewLayout;
import com.valnovan.phonto.TextImageView;
import com.valnovan.phonto.image.ThemeColor;
import com.valnovan.util.DeleteDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;

public class ColorPatternLayout extends LinearLayout implements View.OnClickListener{

    /**
     * Fixed number of color slots; when a chosen pattern has more colors than this, only the first
     * slots are filled.
     */
    public final static int NUM_OF_COLOR_SLOT_VIEW = 6;

    /**
     * Chooses whether the constructor edits the target's fill ThemeColor or its stroke ThemeColor;
     * stroke mode also changes the spinner's last option and the default style.
     */
    public final static int DRAWING_MODE_FILL = 0;
    public final static int DRAWING_MODE_STROKE = 1;

    /**
     * Key in the "COLOR" preferences file; patterns are separated by ':' and the colors within a
     * pattern by ','.
     */
    static final String PREF_COLOR_PATTERN = "PREF_COLOR_PATTERN";

    final static String TAG = "ColorPatternLayout";

    private LinearLayout colorPatternListLayout;

    private ColorSeekBarLayout colorSeekBarLayout;

    /**
     * Slots in display order; slotViewDidChanged reorders them after a drag, and after
     * refreshColorSlotViews slot i holds color i of targetThemeColor.
     */
    private ArrayList<ColorSlotView> colorSlotViews;

    /**
     * Slot the seek bar currently edits; it starts as the first slot and changes only in onClick.
     */
    private ColorSlotView targetSlotView;

    /**
     * Lazily loaded cache of saved patterns; it stays null until getSavedColors first runs, and
     * afterwards the list view and saveColors share it.
     */
    private ArrayList<int[]> savedColors;

    private final ColorPickerLayout colorPickerLayout;
    /**
     * Clone of the target's fill or stroke ThemeColor, installed back on the target, so changes
     * made here show on the target's next draw.
     */
    private final ThemeColor targetThemeColor;
    private final View targetView;
    private final ColorSlotLayout slotLayout;
    private final AppCompatImageButton otherButton;

    /**
     * Optional receiver for the picker's favorite button; while it is null, a favorite click does
     * nothing.
     */
    private ColorPatternLayoutListener listener;

    public interface ColorPatternLayoutListener extends EventListener {
        void onFavoriteColorButtonClicked(int color);
    }

    public void setColorPatternLayoutListener(ColorPatternLayoutListener listener){
        this.listener = listener;
    }

    /**
     * Fill-mode convenience constructor; the int offsets widen to float for the main constructor.
     */
    public ColorPatternLayout(Context context, View target, Bitmap backgroundBitmap, int offsetX, int offsetY) {
        this(context, target, backgroundBitmap, offsetX, offsetY, DRAWING_MODE_FILL);
    }

    /**
     * target must implement ThemeColor.Colorable, otherwise the casts below throw
     * ClassCastException; when backgroundBitmap is null the preview gets no background and the
     * offsets are ignored.
     */
    public ColorPatternLayout(Context context, View target, Bitmap backgroundBitmap, float offsetX, float offsetY, int drawingMode) {
        super(context);

        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        final float scale = dm.density;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 10);
        this.setLayoutParams(lp);
        this.setOrientation(VERTICAL);

        // 6dp in pixels; at density 3.0 this is 18px of side padding, and the same value is the
        // preview's top margin.
        int sp = (int) (6*scale);
        this.setPadding(sp, 0, sp, 0);
        this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        StylePreviewLayout previewLayout;
        LinearLayout.LayoutParams previewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
        previewLayoutParams.setMargins(0, sp, 0, 0);
        previewLayout = new StylePreviewLayout(context);
        previewLayout.setLayoutParams(previewLayoutParams);
        // Preview minimum height steps with screen height in pixels: above 2200px it is 250dp,
        // above 1500px it is 140dp, otherwise there is no minimum. Example: a 2400px-tall screen
        // at density 3.0 gives (int)(750 + 0.5) = 750px.
        if(dm.heightPixels > 2200){
            previewLayout.setMinimumHeight((int) (250 * dm.density + 0.5f));
        }else if(dm.heightPixels > 1500){
            previewLayout.setMinimumHeight((int) (140 * dm.density + 0.5f));
        }
        if(backgroundBitmap != null){
            previewLayout.setBackgroundBitmap(backgroundBitmap);
            previewLayout.setBackgroundOffset(offsetX, offsetY);
        }
        previewLayout.setShouldDrawBackgroundBorders(true);

        targetView = target;
        // The target only serves as a preview here, so it is made non-interactive before it is
        // placed inside previewLayout.
        targetView.setClickable(false);
        targetView.setEnabled(false);
        targetView.setFocusable(false);
        targetView.setFocusableInTouchMode(false);
        // Because of the clone, edits here never touch the ThemeColor object the target held
        // before; the clone replaces it through setThemeStrokeColor or setThemeColor below.
        if(drawingMode == DRAWING_MODE_STROKE){
            targetThemeColor = ((ThemeColor.Colorable) target).getThemeStrokeColor().clone();
        }else{
            targetThemeColor = ((ThemeColor.Colorable) target).getThemeColor().clone();
        }

        // A single-color theme is reset to style 0 and direction 1, so the spinner below opens on
        // its second entry.
        if (targetThemeColor.getColors().size() == 1) {
            targetThemeColor.setStyle(0);
            targetThemeColor.setDirection(1);
        }
        targetThemeColor.setActive(true);
        // An empty theme is seeded with two colors, style 0 for stroke or 2 for fill, and
        // direction 0; because this runs after setActive, the seeded theme is also active.
        if (targetThemeColor.getColors().size() == 0) {
            if(drawingMode == DRAWING_MODE_STROKE){
                targetThemeColor.setStyle(0);
            }else{
                targetThemeColor.setStyle(2);
            }
            targetThemeColor.setDirection(0);
            targetThemeColor.addColor(-43776);
            targetThemeColor.addColor(-393131);
        }
        if(drawingMode == DRAWING_MODE_STROKE){
            //add stroke colors
            ((ThemeColor.Colorable) target).setThemeStrokeColor(targetThemeColor);
            // If a TextImageView has no visible stroke (a stroke color with alpha 0, or a width
            // scale of 0), a black stroke with width scale 6 is set so the stroke colors have
            // something to show.
            if(target instanceof TextImageView){
                if(Color.alpha(((TextImageView)target).getStrokeColor()) == 0){
                    ((TextImageView)target).setStrokeColor(Color.BLACK);
                }
                if(((TextImageView)target).getStrokeWidthScale() == 0){
                    ((TextImageView)target).setStrokeWidthScale(6);
                }
            }
        }else{
            ((ThemeColor.Colorable) target).setThemeColor(targetThemeColor);
        }
        previewLayout.addTargetView(target);
        addView(previewLayout);

        LinearLayout.LayoutParams lpSpinner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Spinner spinner = new Spinner(context);
        spinner.setLayoutParams(lpSpinner);
        sp = (int) (22 * scale);
        spinner.setPadding(0,sp,0,sp);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.add(context.getString(R.string.grad_horizontal));
        dataAdapter.add(context.getString(R.string.grad_vertical));
        dataAdapter.add(context.getString(R.string.grad_lt_to_rb));
        dataAdapter.add(context.getString(R.string.grad_lb_to_rt));
        // This fifth entry exists only for TextImageView targets, so the adapter holds either 4 or
        // 5 items.
        if(target instanceof TextImageView){
            if(drawingMode == DRAWING_MODE_STROKE){
                dataAdapter.add(context.getString(R.string.multiple_strokes));
            }else{
                dataAdapter.add(context.getString(R.string.character_by_character));
            }
        }
        spinner.setAdapter(dataAdapter);
        // Each selection writes style and direction straight into the shared theme, then redraws
        // the target and the current slot. Positions 0 to 3 set style 0 with direction 0 to 3;
        // position 4 sets style 5 for stroke or style 2 for fill, with direction 0.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        targetThemeColor.setStyle(0);
                        targetThemeColor.setDirection(0);
                        break;
                    case 1:
                        targetThemeColor.setStyle(0);
                        targetThemeColor.setDirection(1);
                        break;
                    case 2:
                        targetThemeColor.setStyle(0);
                        targetThemeColor.setDirection(2);
                        break;
                    case 3:
                        targetThemeColor.setStyle(0);
                        targetThemeColor.setDirection(3);
                        break;
                    case 4:
                        if(drawingMode == DRAWING_MODE_STROKE){
                            targetThemeColor.setStyle(5);
                        } else {
                            targetThemeColor.setStyle(2);
                        }
                        targetThemeColor.setDirection(0);
                        break;
                    case 5:
                        targetThemeColor.setStyle(4);
                        targetThemeColor.setDirection(0);
                        break;
                }
                targetView.invalidate();
                targetSlotView.invalidate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Maps the theme's current style and direction back to a spinner position so the spinner
        // opens on the existing setting. Example: style 0 with direction 2 selects position 2;
        // style 2 or 5 selects the last entry, which is index 4 for a TextImageView and 3
        // otherwise; unknown styles fall back to 0.
        switch(targetThemeColor.getStyle()){
            case 0:
                switch(targetThemeColor.getDirection()){
                    case 0:
                        spinner.setSelection(0);
                        break;
                    case 1:
                        spinner.setSelection(1);
                        break;
                    case 2:
                        spinner.setSelection(2);
                        break;
                    case 3:
                        spinner.setSelection(3);
                        break;
                }
                break;
            case 1:
                spinner.setSelection(3);
                break;
            case 2:
                spinner.setSelection(dataAdapter.getCount() - 1);
                break;
            case 4:
                spinner.setSelection(3);
                break;
            case 5:
                spinner.setSelection(dataAdapter.getCount() - 1);
                break;
            default:
                spinner.setSelection(0);
                break;
        }

        addView(spinner);

        // The slot row is 48dp tall with weight 1 and a 12dp bottom margin; the same margin value
        // pads the picker above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48*scale), 1);
        int margin = (int) (12*scale);
        params.setMargins(0, 0, 0, margin);
        slotLayout = new ColorSlotLayout(context);
        slotLayout.setLayoutParams(params);
        slotLayout.setOrientation(LinearLayout.HORIZONTAL);
        slotLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        slotLayout.setMinimumHeight((int)(24*scale));

        // The menu button is 42dp square here, but ColorSlotLayout.onLayout later sets its actual
        // position and width.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                (int)(42*scale), (int)(42*scale), 1);

        otherButton = new AppCompatImageButton(context);
        otherButton.setBackgroundColor(Color.TRANSPARENT);
        otherButton.setImageResource(R.drawable.ic_menu_white_24dp);
        otherButton.setLayoutParams(lParams);
        int buttonPadding = (int)(8*scale);
        otherButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        otherButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        otherButton.setAdjustViewBounds(true);
        // The button toggles the pattern list, because showColorListView closes the list when it
        // is already open.
        otherButton.setOnClickListener((v)-> showColorListView());
        slotLayout.addView(otherButton);

        // All six slots share this one LayoutParams instance (40dp wide, 2dp side margins),
        // although ColorSlotLayout repositions them afterwards.
        lParams = new LinearLayout.LayoutParams(
                (int)(40*scale), LayoutParams.MATCH_PARENT, 1);
        int slotMargin = (int)(2*scale);
        lParams.setMargins(slotMargin,0,slotMargin,0);
        this.colorSlotViews = new ArrayList<>();
        for(int i = 0; i < NUM_OF_COLOR_SLOT_VIEW; i++){
            // Every slot starts transparent and therefore inactive, since the constructor derives
            // active from alpha > 0, and every slot sends its clicks to this layout's onClick.
            this.colorSlotViews.add(new ColorSlotView(context, Color.TRANSPARENT, lParams, this));
        }
        // Copies the theme's colors into the leading slots and marks them active; the remaining
        // slots stay inactive and draw the plus placeholder.
        for(int i = 0; i < targetThemeColor.getColors().size(); i++){
            this.colorSlotViews.get(i).setColor(targetThemeColor.getColors().get(i));
            this.colorSlotViews.get(i).setActive(true);
        }
        // The first slot is the initial edit target and is drawn with the selection outline.
        this.targetSlotView = this.colorSlotViews.get(0);
        this.targetSlotView.setSelected(true);
        for (ColorSlotView colorSlotView : this.colorSlotViews) {
            slotLayout.addView(colorSlotView);
        }
        addView(slotLayout);

        // Picker swatch click: the clicked view's background must be a ColorDrawable, and its
        // color is pushed into the seek bar; the slot is activated first because onProgressChanged
        // ignores inactive slots.
        View.OnClickListener listenerOK = (view) -> {
            if(targetSlotView != null){
                targetSlotView.setActive(true);
            }
            ColorDrawable cd = (ColorDrawable)view.getBackground();
            colorSeekBarLayout.setColor(cd.getColor(), true);
            targetView.invalidate();
        };
        // Hands the listener the seek bar's current color, not the color stored in the slot.
        View.OnClickListener listenerFav = (view)->{
            if (listener != null){
                listener.onFavoriteColorButtonClicked(colorSeekBarLayout.getColor());
            }
        };
        // The picker is built before colorSeekBarLayout exists, which works because both lambdas
        // read the field when clicked rather than capturing it now.
        colorPickerLayout = new ColorPickerLayout(context, listenerOK, listenerFav);
        colorPickerLayout.setPadding(0, margin, 0, margin);
        addView(colorPickerLayout);

        colorSeekBarLayout = new ColorSeekBarLayout(context);
        // The theme is never empty at this point because an empty one was seeded above, so the
        // seek bar starts on the theme's first color.
        colorSeekBarLayout.setColor(targetSlotView.getColor(), false);
        colorSeekBarLayout.setColorSeekBarLayoutListener(new ColorSeekBarLayout.ColorSeekBarLayoutListener() {

            @Override
            public void onTouch(View seekbar, MotionEvent event) {
                // Touching the seek bar activates the target slot, so an empty slot starts taking
                // colors as soon as the user drags.
                if(targetSlotView != null){
                    targetSlotView.setActive(true);
                }
            }

            @Override
            public void onProgressChanged(int color) {
                if(targetSlotView != null && targetSlotView.isActive()){
                    targetSlotView.setColor(color);
                    targetSlotView.invalidate();
                    int slot = 0;
                    for(ColorSlotView colorSlotView: colorSlotViews){
                        if(colorSlotView.equals(targetSlotView)){
                            ArrayList<Integer> thmColors = targetThemeColor.getColors();
                            if(slot <= thmColors.size() - 1) {
                                thmColors.set(slot, color);
                            } else {
                                thmColors.add(color);
                            }
                            break;
                        }
                        slot++;
                    }
                }
                targetView.invalidate();
            }
        });

        addView(colorSeekBarLayout);
    }

    /**
     * Builds a new list of preset patterns on every call, so callers may clear or change the
     * result without affecting later calls; each array holds 2 to 4 color ints, and the capacity
     * of 42 matches the number of presets.
     */
    private ArrayList<int[]> getDefaultColors(){
        int[][] colorSets = new int[][]{
                new int[]{-2350300, -1553075, -757648},
                new int[]{-16762251, -15766095, -15288083},
                new int[]{-16751567, -16727199, -16711808},
                new int[]{-269312, -198564, -132167},
                new int[]{-48128, -3201536, -7659008},
                new int[]{-65444, -33536},
                new int[]{-16768101, -16726815},
                new int[]{-11342650, -10827782},
                new int[]{-1159754, -3849221},
                new int[]{-3707425, -1853457},
                new int[]{-10824921, -6035579},
                new int[]{-27648, -41415},
                new int[]{-2765117, -1843767},
                new int[]{-2157013, -1329628},
                new int[]{-65409, -129},
                new int[]{-16711809, -16744705},
                new int[]{-65345, -13893544},
                new int[]{-13911553, -16491101},
                new int[]{-3684409, -14342875},
                new int[]{-7763575, -14342875},
                new int[]{-7424, -6422528},
                new int[]{-1114339, -16734209},
                new int[]{-2194019, -14087402},
                new int[]{-47, -3735553},
                new int[]{-73, -3735645},
                new int[]{-14637, -55},
                new int[]{-2031617, -16711681},
                new int[]{-129, -5046455, -16711785},
                new int[]{-6953579, -16718592, -16762835},
                new int[]{-56484, -34816, -12288},
                new int[]{-57046, -2046, -16724254},
                new int[]{-28993, -65409, -65452},
                new int[]{-2383701, -9301469, -13954538},
                new int[]{-33251, -40129, -4259840},
                new int[]{-4266023, -461354, -270400},
                new int[]{-15987700, -12829636, -10921639},
                new int[]{-65536, -256, -16711681, -16711936},
                new int[]{-51900, -4252, -9961473, -12910713},
                new int[]{-4063169, -927230, -9969184, -16742329},
                new int[]{-65421, -213, -16717057, -16711901},
                new int[]{-4785664, -3328, -25581, -16732432},
                new int[]{-2537472, -3619072, -7420672, -16737895}
        };
        ArrayList<int[]> result = new ArrayList<>(42);
        result.addAll(Arrays.asList(colorSets));
        return result;
    }

    /**
     * Parses the stored string once and caches the result. Example: "1,2:3,4,5" yields
     * [[1,2],[3,4,5]]. A segment that fails to parse is logged and skipped while the rest still
     * load, and an absent or empty value gives an empty list. The returned list is the cache
     * itself, so what callers add or remove is exactly what saveColors writes back.
     */
    private ArrayList<int[]> getSavedColors(){
        if(savedColors == null){
            savedColors = new ArrayList<>();
            SharedPreferences pref = getContext().getSharedPreferences("COLOR", Context.MODE_PRIVATE);
            String value = pref.getString(PREF_COLOR_PATTERN, null);
            if(value != null && value.length() != 0){
                for(String retreive : value.split(":")){
                    try{
                        String[] entrie = retreive.split(",");
                        int[] color = new int[entrie.length];
                        for(int i = 0; i < entrie.length; i++){
                            color[i] = Integer.parseInt(entrie[i]);
                        }
                        savedColors.add(color);
                    }catch (Exception ex){
                        Log.e("Color", ex.getMessage());
                    }
                }
            }
        }
        return savedColors;
    }

    /**
     * Writes the cached list back in the same format, so [[1,2],[3,4,5]] becomes "1,2:3,4,5"; an
     * empty list stores "", which getSavedColors reads back as no patterns. apply() commits the
     * write asynchronously.
     */
    private void saveColors(){
        ArrayList<int[]> colors = getSavedColors();
        if(colors == null || colors.size() <= 0){
            SharedPreferences.Editor editor = getContext().getSharedPreferences("COLOR", Context.MODE_PRIVATE).edit();
            editor.putString(PREF_COLOR_PATTERN, "");
            editor.apply();
            return;
        }

        StringBuilder tmp = new StringBuilder();
        for(int ii = 0; ii < colors.size(); ii++){
            if(ii != 0) tmp.append(":");
            int[] cc = colors.get(ii);
            for(int i = 0; i < cc.length; i++){
                if(i != 0) tmp.append(",");
                tmp.append(cc[i]);
            }
        }
        String strColors = tmp.toString();

        SharedPreferences.Editor editor = getContext().getSharedPreferences("COLOR", Context.MODE_PRIVATE).edit();
        editor.putString(PREF_COLOR_PATTERN, strColors);
        editor.apply();
    }

    /**
     * Works as a toggle. On opening, it hides the picker and seek bar and appends a tab bar and
     * list to this layout. The adapter starts with the presets to match the first tab, which is
     * selected on creation without calling the listener added afterwards.
     */
    private void showColorListView(){
        if(this.colorPatternListLayout != null){
            hideColorListView();
            return;
        }
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        final float scale = dm.density;
        colorPickerLayout.setVisibility(GONE);
        colorSeekBarLayout.setVisibility(GONE);
        Context context = getContext();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10);
        colorPatternListLayout = new LinearLayout(context);
        colorPatternListLayout.setLayoutParams(lp);
        colorPatternListLayout.setOrientation(LinearLayout.VERTICAL);
        final ColorPatternAdapter colorPatternAdapter = new ColorPatternAdapter(context, R.layout.color_pattern_list, getDefaultColors());
        // List is 200dp tall with weight 1, and its background color is fixed rather than taken
        // from the theme.
        LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(200 * scale), 1);
        ListView listView = new ListView(context);
        listView.setLayoutParams(lvParams);
        listView.setAdapter(colorPatternAdapter);
        listView.setBackgroundColor(0xFF202020);

        // Tapping a pattern clears every slot, fills the leading slots from the pattern (colors
        // past the sixth are dropped), and then calls refreshColorSlotViews to rebuild the theme
        // from the active slots.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            for(ColorSlotView cView: colorSlotViews){
                cView.setColor(Color.TRANSPARENT);
                cView.setActive(false);
            }
            int[] colors = colorPatternAdapter.colors.get(position);
            for(int i = 0; i < colors.length; i++){
                if(i <= colorSlotViews.size() - 1) {
                    colorSlotViews.get(i).setColor(colors[i]);
                    colorSlotViews.get(i).setActive(true);
                }
            }
            refreshColorSlotViews();
        });

        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        int sp = (int)(20 * scale);
        tabParams.setMargins(sp,0,sp,0);
        TabLayout tab = new TabLayout(context, null, R.attr.tabLayoutSegmentedControlStyle);
        tab.setLayoutParams(tabParams);
        tab.addTab(tab.newTab().setText(R.string.default_color_pattern));
        tab.addTab(tab.newTab().setText(R.string.my_color_pattern));
        // Switching tabs refills the adapter's own list in place, with presets for tab 0 and the
        // saved cache for tab 1. Because the adapter holds its own list, changes to the saved
        // cache appear only after the list is refilled, which the delete handler below does
        // explicitly.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ArrayList<int[]> colors = null;
                colorPatternAdapter.colors.clear();
                switch (tab.getPosition()){
                    case 0:
                        colors = getDefaultColors();
                        break;
                    case 1:
                        colors = getSavedColors();
                        break;
                }
                if(colors != null){
                    colorPatternAdapter.colors.addAll(colors);
                    colorPatternAdapter.notifyDataSetChanged();
                }
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {}
            @Override public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Long-press deletion applies only to the saved tab; on the presets tab the event is
        // consumed and nothing happens. Removal indexes the saved cache by list position, which
        // lines up because tab 1 fills the adapter from that cache in the same order; the size
        // check skips positions outside the cache.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            if(tab.getSelectedTabPosition() == 0) return true;
            DialogInterface.OnClickListener okListener = (dialog, which) -> {
                ArrayList<int[]> colors = getSavedColors();
                if(colors.size() - 1 >= position){
                    colors.remove(position);
                    saveColors();
                    colorPatternAdapter.colors.clear();
                    colorPatternAdapter.colors.addAll(colors);
                    colorPatternAdapter.notifyDataSetChanged();
                }
            };
            new DeleteDialog(context, R.string.confirm_remove_color, okListener).show();
            return true;
        });

        colorPatternListLayout.addView(tab);
        colorPatternListLayout.addView(listView);
        addView(colorPatternListLayout);
    }

    /**
     * Does nothing when the list is closed. Otherwise it removes the list and shows the picker and
     * seek bar again; onClick calls this so that choosing a slot closes the list.
     */
    private void hideColorListView(){
        if(colorPatternListLayout == null) return;
        removeView(colorPatternListLayout);
        colorPatternListLayout = null;
        colorPickerLayout.setVisibility(VISIBLE);
        colorSeekBarLayout.setVisibility(VISIBLE);
    }

    /**
     * Runs after a drag ends. Active slots sort before inactive ones, and active slots are ordered
     * by their current left edge, which the drag changed through layout(). Example: dragging the
     * first of three active slots past the third gives the order 2, 3, 1, and the refresh then
     * stores the theme's colors in that order.
     */
    private void slotViewDidChanged(){
        // sort
        this.colorSlotViews.sort((colorSlotView, t1) -> {
            if(colorSlotView.isActive() && t1.isActive()){
                return Integer.compare(colorSlotView.getLeft(), t1.getLeft());
            }else if(colorSlotView.isActive()){
                return -1;
            }
            else if(t1.isActive()) {
                return 1;
            } else {
                return 0;
            }
        });

        // Only slot views are removed and re-added, so otherButton stays the first child and the
        // slots follow it in sorted order.
        for(ColorSlotView slotView: this.colorSlotViews){
            this.slotLayout.removeView(slotView);
        }
        for(ColorSlotView slotView: this.colorSlotViews){
            this.slotLayout.addView(slotView);
        }
        refreshColorSlotViews();
    }

    /**
     * Moves the touched slot to the end of the child order so it draws above its neighbours while
     * dragged; ColorSlotLayout positions slots from colorSlotViews, not from child order, so the
     * layout is unaffected.
     */
    private void slotViewDidTouched(View view){
        this.slotLayout.bringChildToFront(view);
    }

    /**
     * Lets LinearLayout lay out first and then overrides the positions. The button and six slots
     * share the width as seven cells with 6px gaps, each cell capped at a slot's height, and the
     * row is centred. Example: a 700px width with 144px-tall slots gives slotWidth = (700 - 36) /
     * 7 = 94, a row of 7 * 94 + 36 = 694, and a starting x of 3.
     */
    public class ColorSlotLayout extends LinearLayout
    {
        public ColorSlotLayout(Context context) {
            super(context);
        }
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            int slotWidth = (int) (((this.getWidth() - colorSlotViews.size() * 6) * 1.0f) / (colorSlotViews.size() + 1));
            if(slotWidth > colorSlotViews.get(0).getHeight()){
                slotWidth = colorSlotViews.get(0).getHeight();
            }
            int colorSlotWidth = (colorSlotViews.size() + 1) * slotWidth + (colorSlotViews.size() * 6);
            int x = (int) ((this.getWidth() - colorSlotWidth) * 0.5f);
            int y = (int) ((this.getHeight() - otherButton.getHeight()) * 0.5f);
            // The button gets a cell 12px narrower than slotWidth, and x advances by the button's
            // actual laid-out width.
            otherButton.layout(x, y, x + slotWidth - 12, y + otherButton.getHeight());
            x += otherButton.getWidth();
            for(ColorSlotView slotView: colorSlotViews){
                y = (int) ((this.getHeight() - slotView.getHeight()) * 0.5f);
                slotView.layout(x, y, x + slotWidth, y + slotView.getHeight());
                x += slotView.getWidth() + 6;
            }
        }
    }

    /**
     * One color swatch: it draws a rounded fill when active or a plus sign when empty, always with
     * an outline that is brighter when selected. A long press offers to delete its color, and a
     * horizontal drag of an active slot moves it, with release triggering the resort.
     */
    public class ColorSlotView extends View {

        private final Paint paint = new Paint();
        private final Paint strokePaint = new Paint();
        private final RectF drawRect = new RectF();

        /**
         * offsetX is the raw x of the last handled move, downOffsetX the raw x at ACTION_DOWN
         * (used for the 16px drag threshold), and currentX the left edge tracked during a drag.
         */
        private int offsetX;
        private int downOffsetX;
        private boolean moving = false;
        private boolean active;
        public int currentX;

        public ColorSlotView(final Context context, int color, LinearLayout.LayoutParams params, OnClickListener listener) {
            super(context);
            this.setLayoutParams(params);
            this.setColor(color);
            // The initial active state follows alpha, so a transparent color makes an empty slot.
            this.active = Color.alpha(color) > 0;
            this.paint.setAntiAlias(true);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setAntiAlias(true);

            this.setOnClickListener(listener);
            this.setOnLongClickListener(v -> {
                // An inactive slot has nothing to delete and a long press during a drag is
                // ignored; both cases still return true to consume the event.
                if(!this.isActive() || this.moving) return true;
                int cColor = this.getColor();
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 88, 10);
                lparams.setMargins(40, 20,40,20);
                TextView tv = new TextView(context);
                tv.setLayoutParams(lparams);
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundColor(cColor);
                tv.setShadowLayer(4, 1, 1, Color.rgb(12,12,12));
                tv.setGravity(Gravity.CENTER);
                try{
                    // Drops the alpha byte and shows the RGB part as six hex digits, for example
                    // 0xFF3366CC → "#3366CC" and 0x0A3366CC → "#3366CC".
                    String str = String.format("#%06X", cColor & 0xFFFFFF);
                    tv.setText(str);
                }catch (Exception ignored){}

                // On confirm the slot becomes transparent and inactive, refreshColorSlotViews
                // shifts the remaining colors left, and the first slot is clicked so the seek bar
                // targets an occupied slot again.
                DialogInterface.OnClickListener okListener = (dialog, which) -> {
                    this.setColor(Color.TRANSPARENT);
                    this.active = false;
                    refreshColorSlotViews();
                    if(colorSlotViews.size() > 0) colorSlotViews.get(0).performClick();
                };
                new DeleteDialog(context, R.string.confirm_remove_color, tv, okListener).show();
                return true;
            });
            // ACTION_DOWN returns false so click and long-click detection still run. Once a move
            // strays more than 16px horizontally from the down point, the slot follows the finger
            // and the events are consumed. Example: a down at raw x 300 followed by a move to 320
            // gives |300 - 320| = 20 > 16, so dragging starts and currentX shifts by +20.
            this.setOnTouchListener((v, event) -> {
                int x = (int) event.getRawX();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        moving = false;
                        currentX = v.getLeft();
                        offsetX = downOffsetX = x;
                        slotViewDidTouched(v);
                        return false;
                    case MotionEvent.ACTION_UP:
                        // A finished drag resorts the slots and consumes the up event; a plain tap
                        // falls through to return false so the click listener fires.
                        if(moving) {
                            slotViewDidChanged();
                            return true;
                        }
                        moving = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Empty slots cannot be dragged.
                        if(!this.isActive()){
                            return false;
                        }
                        if(moving || Math.abs(downOffsetX - x) > 16){
                            moving = true;
                            // currentX - (offsetX - x) adds only the movement since the previous
                            // event, and x then becomes the new reference point.
                            currentX = currentX - (offsetX - x);
                            v.layout(currentX, this.getTop(), currentX + this.getWidth(), this.getBottom());
                            offsetX = x;
                            return true;
                        }
                        break;
                }
                return false;
            });
        }

        public boolean isActive(){
            return this.active;
        }

        public void setActive(boolean active){
            this.active = active;
        }

        /**
         * The color lives in the fill Paint, which onDraw repaints grey or white for an inactive
         * slot, so getColor on an inactive slot returns that placeholder and not the color last
         * set.
         */
        public void setColor(int color){
            this.paint.setColor(color);
        }

        public int getColor(){
            return this.paint.getColor();
        }

        @Override
        protected void onDraw(Canvas canvas) {

            float p = (float) (this.getWidth() * 0.1);
            float p2 = (float) (this.getHeight() * 0.1);
            final float rx = (float) (Math.min(this.getWidth(), this.getHeight()) * 0.12);

            if(this.isActive()) {
                this.drawRect.left = p;
                this.drawRect.top = p2;
                this.drawRect.right = this.getWidth() - p;
                this.drawRect.bottom = this.getHeight() - p2;
                canvas.drawRoundRect(this.drawRect, rx, rx, this.paint);
            }
            else {
                if(this.isSelected()){
                    this.paint.setColor(ContextCompat.getColor(this.getContext(), R.color.selected_white));
                }
                else{
                    this.paint.setColor(0xFF808080);
                }
                // Plus sign: each bar is 6% of the height thick, the vertical bar spans 36% to 64%
                // of the height, and the horizontal bar reuses that height as its length. Example:
                // at height 100 the bars are 6 thick and both arms are 28 long, centred.
                float len = this.getHeight() * 0.06f;
                this.drawRect.left = (this.getWidth() - len) * 0.5f;
                this.drawRect.top = this.getHeight() * 0.36f;
                this.drawRect.right = this.drawRect.left + len;
                this.drawRect.bottom = this.getHeight() - this.drawRect.top;
                canvas.drawRect(this.drawRect, this.paint);
                this.drawRect.left = (this.getWidth() - this.drawRect.height()) * 0.5f;
                this.drawRect.top = (this.getHeight() - len) * 0.5f;
                this.drawRect.right = this.getWidth() - this.drawRect.left;
                this.drawRect.bottom = this.drawRect.top + len;
                canvas.drawRect(this.drawRect, this.paint);
            }
            if(this.isSelected()){
                // Stroke width is truncated to whole pixels, 20% of rx when selected and 16%
                // otherwise; with rx = 11.28 that gives 2 and 1.
                this.strokePaint.setStrokeWidth((int)(rx * 0.2));
                this.strokePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.selected_white));
            }
            else{
                this.strokePaint.setStrokeWidth((int)(rx * 0.16));
                this.strokePaint.setColor(0xFF808080);
            }
            p = (float) (this.getWidth() * 0.04);
            p2 = (float) (this.getHeight() * 0.04);
            final float rx2 = (float) (Math.min(this.getWidth(), this.getHeight()) * 0.16);
            this.drawRect.left = p;
            this.drawRect.top = p2;
            this.drawRect.right = this.getWidth() - p;
            this.drawRect.bottom = this.getHeight() - p2;
            canvas.drawRoundRect(this.drawRect, rx2, rx2, this.strokePaint);
        }
    }

    /**
     * Returns the shared clone installed on the target, so it reflects every edit made in this
     * panel.
     */
    public ThemeColor getThemeColor(){
        return this.targetThemeColor;
    }

    @Override
    public void onClick(View v) {

        this.targetSlotView = (ColorSlotView) v;
        // An inactive slot's paint may hold the placeholder color left by onDraw, so transparent
        // is used instead.
        int color = this.targetSlotView.isActive() ? this.targetSlotView.getColor() : Color.TRANSPARENT;
        colorSeekBarLayout.setColor(color, true);

        for(View colorSlotView: this.colorSlotViews){
            colorSlotView.setSelected(false);
        }
        this.targetSlotView.setSelected(true);

        targetView.invalidate();

        hideColorListView();
    }

    /**
     * Rebuilds the theme's color list from the active slots in slot order, then repaints the slots
     * so the first N hold those colors and the rest are empty. Example: slots [A, empty, C, empty,
     * ...] become [A, C, empty, ...] and the theme holds [A, C]. The list is edited in place, so
     * the target sees the change.
     */
    public void refreshColorSlotViews(){

        this.targetThemeColor.getColors().clear();

        for (ColorSlotView slotView: this.colorSlotViews){
            if(slotView.isActive()){
                targetThemeColor.addColor(slotView.getColor());
            }
            // Every slot is deactivated in this loop, and the next loop reactivates exactly the
            // first newColors.size() slots.
            slotView.setActive(false);
        }

        ArrayList<Integer> newColors = this.targetThemeColor.getColors();
        for (int i = 0; i < this.colorSlotViews.size(); i++){
            if(i <= newColors.size() - 1) {
                this.colorSlotViews.get(i).setColor(newColors.get(i));
                this.colorSlotViews.get(i).setActive(true);
            } else {
                this.colorSlotViews.get(i).setColor(Color.TRANSPARENT);
                this.colorSlotViews.get(i).setActive(false);
            }
            this.colorSlotViews.get(i).invalidate();
        }

        targetView.invalidate();
    }

    /**
     * Fades the menu button's background from a highlight color to transparent over 900ms as
     * feedback, then copies the theme's colors into a new array and persists it.
     */
    public void saveCurrentColors(){
        int FROM_COLOR = 0xFFFADD00;
        int TO_COLOR = Color.TRANSPARENT;
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), FROM_COLOR, TO_COLOR);
        colorAnimation.setDuration(900);
        colorAnimation.addUpdateListener((animator) -> otherButton.setBackgroundColor((int) animator.getAnimatedValue()));
        colorAnimation.start();

        ArrayList<Integer> _colors = this.targetThemeColor.getColors();
        int[] colorArray = new int[_colors.size()];
        for(int i = 0; i < colorArray.length; i++){
            colorArray[i] = _colors.get(i);
        }
        // The newest pattern goes to index 0, so it appears first in the saved tab.
        getSavedColors().add(0, colorArray);
        saveColors();
    }

    /**
     * Lets outside code set the current color; the target slot is activated first because
     * onProgressChanged skips inactive slots.
     */
    public void updateColor(int color){
        if(targetSlotView != null) {
            targetSlotView.setActive(true);
        }
        colorSeekBarLayout.setColor(color, false);
        targetView.invalidate();
    }
}

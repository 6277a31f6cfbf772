/*
 * Supplies rows for seven kinds of list, chosen by the viewType byte fixed at construction. Each
 * method switches on it and casts host to the matching list view, so viewType and host must agree
 * or the cast throws ClassCastException. getItemCount reads the host's collection size on each
 * call, with fixed counts of 3 and 5 for the two toolbar layouts. onCreateViewHolder builds a row
 * and wires its listeners back to host, and onBindViewHolder fills that row from the host's entry
 * at the given position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.color.ColorPatternRecyclerView;
import com.valnovan.phonto.color.FavoriteColorRecyclerView;
import com.valnovan.phonto.font.FontRecyclerView;
import com.valnovan.phonto.project.ProjectRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerAdapterBase {

    /**
     * Picks the branch in every switch: 0 blend modes, 1 colour patterns, 2 palette, 3 favourite
     * colours, 4 fonts, 5 text toolbar, 6 projects, and any other value the ToolbarView columns.
     */
    public final byte viewType;
    /**
     * The list view that owns the data and buttons; it is read on every call, not copied.
     */
    public final ViewGroup host;
    /**
     * Used to inflate layouts, to create views in code and to resolve the selected colour in case
     * 0.
     */
    public final Context context;

    public MultiTypeAdapter(ViewGroup host, Context context, byte b) {
        super();
        this.viewType = b;
        this.host = host;
        this.context = context;
    }

    /**
     * Counts come from the same collections that onBindViewHolder indexes, so every position below
     * the count has an entry.
     */
    @Override
    public final int getItemCount() {
        byte b = this.viewType;
        ViewGroup viewGroup = this.host;
        switch (b) {
            case 0:
                return ((BlendModeRecyclerView) viewGroup).blendModes.size();
            case 1:
                return ((ColorPatternRecyclerView) viewGroup).getColors().size();
            case 2:
                return ((ColorPaletteView) viewGroup).colors.size();
            case 3:
                ArrayList<ColorItem> colors = ((FavoriteColorRecyclerView) viewGroup).getColors();
                return colors.size();
            case 4:
                return ((FontRecyclerView) viewGroup).getFonts().size();
            case 5:
                // Three columns, matching positions 0 to 2 in onBindViewHolder.
                return 3;
            case 6:
                ArrayList arrayList = ((ProjectRecyclerView) viewGroup).projectDirs;
                return arrayList.size();
            default:
                // Five columns for ToolbarView, matching positions 0 to 4.
                return 5;
        }
    }

    /**
     * The position doubles as the id for every list kind; for example, position 4 returns id 4.
     */
    @Override
    public final long getItemId(int i) {
        byte b = this.viewType;
        return i;
    }

    /**
     * i2 starts at -1, which is opaque white as an ARGB int and serves as the unselected text
     * colour in case 0. i3 starts at 8 (View.GONE), which case 1 relies on for its second swatch.
     */
    @Override
    public final void onBindViewHolder(ViewWrapper viewWrapper, int i) {
        byte b = this.viewType;
        int i2 = -1;
        int i3 = 8;
        ViewGroup viewGroup = this.host;
        switch (b) {
            case 0:
                BlendModeRecyclerView blendModeRecyclerView = (BlendModeRecyclerView) viewGroup;
                BlendMode2 blendMode = (BlendMode2) blendModeRecyclerView.blendModes.get(i);
                TextView textView = ((BlendModeViewHolder) viewWrapper).textView;
                // A null entry stands for no blend mode and is labelled with the normal string.
                if (blendMode == null) {
                    textView.setText(R.string.normal);
                } else {
                    // A name that contains an underscore shows its first two parts capitalized and
                    // joined by a space, and any further parts are dropped; other names are
                    // capitalized whole.
                    List parts = StringSplitter.split(6, blendMode.name(), new String[]{"_"});
                    textView.setText(parts.size() > 1 ? JsonUtils.concatThree(RangeUtils.capitalize((String) parts.get(0)), " ", RangeUtils.capitalize((String) parts.get(1))) : RangeUtils.capitalize(blendMode.name()));
                }
                Context context = this.context;
                // Only the selected mode gets the selected colour; every other row is set back to
                // white, which clears a highlight left in a recycled row.
                if (blendMode == blendModeRecyclerView.getSelectedBlendMode()) {
                    i2 = context.getColor(R.color.selected);
                }
                textView.setTextColor(i2);
                return;
            case 1:
                // Each pattern is an int[] of ARGB colours shown on up to six swatches. A colour
                // that is present makes its swatch VISIBLE (0), a missing one makes it GONE (8),
                // and entries past index 5 are not shown. For example, a three-colour array shows
                // swatches 1 to 3 and hides 4 to 6.
                Object obj = ((ColorPatternRecyclerView) viewGroup).getColors().get(i);
                int[] iArr = (int[]) obj;
                ColorPatternViewHolder patternHolder = (ColorPatternViewHolder) viewWrapper;
                View view = patternHolder.swatch1;
                if (iArr.length > 0) {
                    view.setBackgroundColor(iArr[0]);
                    i2 = 0;
                } else {
                    i2 = 8;
                }
                view.setVisibility(i2);
                View view2 = patternHolder.swatch2;
                // There is no else branch here: i3 still holds its initial 8, so with fewer than
                // two colours swatch2 goes GONE.
                if (iArr.length > 1) {
                    view2.setBackgroundColor(iArr[1]);
                    i3 = 0;
                }
                view2.setVisibility(i3);
                View view3 = patternHolder.swatch3;
                if (iArr.length > 2) {
                    view3.setBackgroundColor(iArr[2]);
                    i3 = 0;
                } else {
                    i3 = 8;
                }
                view3.setVisibility(i3);
                View view4 = patternHolder.swatch4;
                if (iArr.length > 3) {
                    view4.setBackgroundColor(iArr[3]);
                    i3 = 0;
                } else {
                    i3 = 8;
                }
                view4.setVisibility(i3);
                View view5 = patternHolder.swatch5;
                if (iArr.length > 4) {
                    view5.setBackgroundColor(iArr[4]);
                    i3 = 0;
                } else {
                    i3 = 8;
                }
                view5.setVisibility(i3);
                View view6 = patternHolder.swatch6;
                if (iArr.length > 5) {
                    view6.setBackgroundColor(iArr[5]);
                    i3 = 0;
                } else {
                    i3 = 8;
                }
                view6.setVisibility(i3);
                return;
            // Palette entries are boxed numbers; intValue gives the ARGB colour painted as the
            // button's background.
            case 2:
                ((ButtonHolder) viewWrapper).button.setBackgroundColor(((Number) ((ColorPaletteView) viewGroup).colors.get(i)).intValue());
                return;
            case 3:
                // The chip shows the favourite colour at this position, and nothing else is bound.
                View view7 = ((FavoriteColorViewHolder) viewWrapper).colorView;
                ArrayList<ColorItem> colors = ((FavoriteColorRecyclerView) viewGroup).getColors();
                view7.setBackgroundColor(colors.get(i).getColor());
                return;
            case 4:
                FontRecyclerView fontRecyclerView = (FontRecyclerView) viewGroup;
                // A font row shows an image for items with a download entry, or otherwise the font
                // name in its own typeface. The other view is hidden, so a recycled row never
                // shows both.
                Object obj2 = fontRecyclerView.getFonts().get(i);
                FontItem item = (FontItem) obj2;
                FontViewHolder fontViewHolder = (FontViewHolder) viewWrapper;
                AppCompatImageView imageView = fontViewHolder.imageView;
                AppCompatTextView textView2 = fontViewHolder.textView;
                if (item.hasDownload()) {
                    textView2.setVisibility(8);
                    imageView.setVisibility(0);
                    DownloadedFontFile download = item.download;
                    // download.version is passed as the drawable resource id.
                    imageView.setImageResource(download.version);
                    // Alpha is full (255) when typeface is non-null and 110 when it is null.
                    imageView.setImageAlpha(item.typeface != null ? 255 : 110);
                    String name = item.name;
                    String selectedFontFamilyName = fontRecyclerView.getSelectedFontFamilyName();
                    // When d21.f holds for this name and the selected family name, the image is
                    // tinted with the selected colour. Otherwise the tint is cleared, so a reused
                    // row does not keep an old tint.
                    if (d21.f(name, selectedFontFamilyName)) {
                        imageView.setColorFilter(imageView.getContext().getColor(R.color.selected));
                    } else {
                        imageView.clearColorFilter();
                    }
                } else {
                    imageView.setVisibility(8);
                    textView2.setVisibility(0);
                    String name2 = item.name;
                    // The three FontAwesome families named here get an empty label; every other
                    // font shows its own name.
                    textView2.setText((name2.equals("FontAwesome 5 Brands") || name2.equals("FontAwesome 5 Regular") || name2.equals("FontAwesome")) ? "" : item.name);
                    textView2.setTypeface(item.typeface);
                    String name3 = item.name;
                    String selectedFontFamilyName2 = fontRecyclerView.getSelectedFontFamilyName();
                    if (d21.f(name3, selectedFontFamilyName2)) {
                        textView2.setTextColor(textView2.getContext().getColor(R.color.selected));
                    } else {
                        // -1 is opaque white, the unselected text colour.
                        textView2.setTextColor(-1);
                    }
                }
                // With stars turned off, the button is hidden and binding ends here.
                if (!fontRecyclerView.getShowStarIcon()) {
                    fontViewHolder.starButton.setVisibility(8);
                    return;
                }
                AppCompatImageButton starButton = fontViewHolder.starButton;
                // The font name becomes the star's content description, which accessibility
                // services read aloud.
                starButton.setContentDescription(item.name);
                starButton.setVisibility(0);
                Context context2 = starButton.getContext();
                // Dim the star unless the font is among the saved favorites.
                starButton.setImageAlpha(!CommonUtils.readStoredList(context2, FontItem.favoriteFonts, "GSON_FAVORITE_FONT_LIST_KEY").contains(item) ? 66 : 255);
                // A new listener on each bind captures this row's item and replaces the one set
                // for any earlier position.
                starButton.setOnClickListener(new FavoriteFontClickListener(starButton, fontRecyclerView, item, this));
                return;
            // Rebuilds the column on each bind from TextToolbar's buttons, stacked top to bottom:
            // position 0 size and move, 1 tilt and blend, 2 alpha and trash.
            case 5:
                ViewWrapper columnHolder = (TextToolbarColumnHolder) viewWrapper;
                TextToolbar textToolbar = (TextToolbar) viewGroup;
                View itemView = columnHolder.itemView;
                ViewGroup viewGroup2 = (LinearLayout) itemView;
                // Clears the buttons a recycled column held for another position; Android's
                // addView throws IllegalStateException for a child that still has a parent.
                viewGroup2.removeAllViews();
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            viewGroup2.addView(textToolbar.getAlphaButton());
                            viewGroup2.addView(textToolbar.getTrashButton());
                            return;
                        }
                        return;
                    }
                    viewGroup2.addView(textToolbar.getTiltButton());
                    viewGroup2.addView(textToolbar.getBlendButton());
                    return;
                }
                viewGroup2.addView(textToolbar.getSizeButton());
                viewGroup2.addView(textToolbar.getMoveButton());
                return;
            // Decodes thumbnail.jpg inside the project directory with default options, on the
            // calling thread, at every bind.
            case 6:
                ArrayList arrayList = ((ProjectRecyclerView) viewGroup).projectDirs;
                Object obj3 = arrayList.get(i);
                File file = (File) obj3;
                ProjectViewHolder projectHolder = (ProjectViewHolder) viewWrapper;
                File file2 = new File(file, "thumbnail.jpg");
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap decodeFile = BitmapFactory.decodeFile(file2.getPath(), options);
                // decodeFile returns null for a missing or undecodable file, and in that case the
                // image view is left untouched.
                if (decodeFile != null) {
                    projectHolder.thumbnailView.setImageBitmap(decodeFile);
                    return;
                }
                return;
            // Same column scheme as case 5, using ToolbarView's buttons: 0 edit and size, 1 font
            // and tilt, 2 style and move, 3 curve and hiddenButton, 4 duplicate and trash. Any
            // other position stays empty.
            default:
                ViewWrapper toolbarHolder = (ToolbarColumnHolder) viewWrapper;
                ToolbarView toolbarView = (ToolbarView) viewGroup;
                View itemView2 = toolbarHolder.itemView;
                ViewGroup viewGroup3 = (LinearLayout) itemView2;
                // Cleared first for the same reason as in case 5, since the view may still hold
                // another column's buttons.
                viewGroup3.removeAllViews();
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 4) {
                                    viewGroup3.addView(toolbarView.getDuplicateButton());
                                    viewGroup3.addView(toolbarView.getTrashButton());
                                    return;
                                }
                                return;
                            }
                            viewGroup3.addView(toolbarView.getCurveButton());
                            viewGroup3.addView(toolbarView.hiddenButton);
                            return;
                        }
                        viewGroup3.addView(toolbarView.getStyleButton());
                        viewGroup3.addView(toolbarView.getMoveButton());
                        return;
                    }
                    viewGroup3.addView(toolbarView.getFontButton());
                    viewGroup3.addView(toolbarView.getTiltButton());
                    return;
                }
                viewGroup3.addView(toolbarView.getEditButton());
                viewGroup3.addView(toolbarView.getSizeButton());
                return;
        }
    }

    /**
     * Creates a new row for the list kind. For kinds 0 to 4 and 6, click and long-click listeners
     * pointing back at host are attached here, once per created view.
     */
    @Override
    public final ViewWrapper onCreateViewHolder(ViewGroup viewGroup, int i) {
        byte b = this.viewType;
        ViewGroup viewGroup2 = this.host;
        Context context = this.context;
        switch (b) {
            case 0:
                // Inflates the platform one-line list item with attachToRoot false: RecyclerView
                // attaches the view itself, and the parent only supplies layout params.
                View inflate = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
                BlendModeRecyclerView blendModeRecyclerView = (BlendModeRecyclerView) viewGroup2;
                inflate.setOnClickListener(new ClickDispatcher2(viewGroup, blendModeRecyclerView, (byte) 0));
                return new BlendModeViewHolder(inflate);
            case 1:
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.color_pattern_list, viewGroup, false);
                ColorPatternRecyclerView colorPatternRecyclerView = (ColorPatternRecyclerView) viewGroup2;
                inflate2.setOnClickListener(new ClickDispatcher2(viewGroup, colorPatternRecyclerView, (byte) 1));
                inflate2.setOnLongClickListener(new LongClickDispatcher(viewGroup, colorPatternRecyclerView, (byte) 0));
                return new ColorPatternViewHolder(inflate2);
            case 2:
                AppCompatButton appCompatButton = new AppCompatButton(context);
                ColorPaletteView colorPaletteView = (ColorPaletteView) viewGroup2;
                // Every palette button shares the host's itemParams object as its layout params.
                appCompatButton.setLayoutParams(colorPaletteView.itemParams);
                appCompatButton.setOnClickListener(new ClickDispatcher2(viewGroup, colorPaletteView, (byte) 2));
                return new ButtonHolder(appCompatButton);
            case 3:
                // Favourite colours use a ColorChipView made in code instead of an inflated
                // layout.
                ColorChipView colorChipView = new ColorChipView(context, (byte) 1);
                FavoriteColorRecyclerView favoriteColorRecyclerView = (FavoriteColorRecyclerView) viewGroup2;
                colorChipView.setOnClickListener(new ClickDispatcher(favoriteColorRecyclerView, (byte) 4));
                colorChipView.setOnLongClickListener(new ItemLongClickListener(favoriteColorRecyclerView, (byte) 0));
                return new FavoriteColorViewHolder(colorChipView);
            case 4:
                View inflate3 = LayoutInflater.from(context).inflate(R.layout.font_list, viewGroup, false);
                FontRecyclerView fontRecyclerView = (FontRecyclerView) viewGroup2;
                inflate3.setOnClickListener(new FontItemClickListener(fontRecyclerView, (byte) 0));
                inflate3.setOnLongClickListener(new ItemLongClickListener(fontRecyclerView, (byte) 1));
                return new FontViewHolder(inflate3);
            case 5:
                // Width is WRAP_CONTENT (-2), height MATCH_PARENT (-1) and weight 1.0; orientation
                // 1 is vertical, which stacks the two buttons bound later.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1, 1.0f);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(0, 0, 0, 0);
                return new TextToolbarColumnHolder(linearLayout);
            case 6:
                // Project rows are ProjectItemView instances built in code with no attribute set
                // and style 0.
                ProjectItemView projectItemView = new ProjectItemView(context, null, 0);
                ProjectRecyclerView projectRecyclerView = (ProjectRecyclerView) viewGroup2;
                projectItemView.setOnClickListener(new ClickDispatcher(projectRecyclerView, (byte) 15));
                projectItemView.setOnLongClickListener(new ItemLongClickListener(projectRecyclerView, (byte) 5));
                return new ProjectViewHolder(projectItemView);
            default:
                // Same column container as case 5, but wrapped in ToolbarColumnHolder, the holder
                // type the default bind branch casts to.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -1, 1.0f);
                LinearLayout linearLayout2 = new LinearLayout(context);
                linearLayout2.setLayoutParams(layoutParams2);
                linearLayout2.setOrientation(1);
                linearLayout2.setPadding(0, 0, 0, 0);
                return new ToolbarColumnHolder(linearLayout2);
        }
    }
}

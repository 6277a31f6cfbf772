/*
 * Routes a click to one of several handlers chosen by the byte mode fixed at construction. Target
 * and payload are cast to different types in each branch, so whoever builds the listener must pair
 * the mode with objects of exactly those types, or a ClassCastException follows on click. Most
 * branches serve lists: they get an index for the clicked view from RecyclerView.K, drop the click
 * on -1, and pass the item at that index to a listener held by the target or payload. The
 * remaining branches return a picked image, cycle text alignment, toggle a button or mark an
 * active theme object.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.ImagePreviewActivity;
import com.valnovan.phonto.R;
import com.valnovan.phonto.TextStyleTemplate;
import com.valnovan.phonto.color.ColorPatternActivity;
import com.valnovan.phonto.color.ColorPatternRecyclerView;
import com.valnovan.phonto.fontinstall.FontInstallRecyclerView;
import com.valnovan.phonto.image.ImageActivity;
import com.valnovan.phonto.image.ImageRecyclerView;
import com.valnovan.phonto.image.ThemeManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 10 pick a listed case, and every other value falls to
     * the default theme-object branch.
     */
    public final byte mode;
    /**
     * Its runtime type depends on mode, for example a Uri in mode 4 or a RecyclerView in the list
     * modes.
     */
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, payload, mode, and nothing is checked here, so a mismatched pair
     * only fails when a click arrives.
     */
    public ClickDispatcher2(Object target, Object payload, byte mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte mode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        switch (mode) {
            // Blend-mode list: target must be a RecyclerView as well as a ViewGroup. The index
            // picks from blendModes, and both -1 and a null onItemClickListener drop the click.
            case 0:
                ViewGroup viewGroup = (ViewGroup) target;
                BlendModeRecyclerView blendModeRecyclerView = (BlendModeRecyclerView) payload;
                RecyclerView recyclerView = (RecyclerView) viewGroup;
                int position = RecyclerView.K(view);
                if (position != -1) {
                    AudioTrimmerView1 audioTrimmerView1 = blendModeRecyclerView.onItemClickListener;
                    if (audioTrimmerView1 != null) {
                        audioTrimmerView1.invoke(blendModeRecyclerView.blendModes.get(position));
                        return;
                    }
                    return;
                }
                return;
            // Color-pattern list: the listener is taken to be a ColorPatternHandler and the item
            // an int array. Every slot is first cleared to color 0 and made inactive, then the
            // colors fill slots in order, and applyColors runs last so it sees the final slot
            // state.
            case 1:
                ViewGroup viewGroup2 = (ViewGroup) target;
                ColorPatternRecyclerView colorPatternRecyclerView = (ColorPatternRecyclerView) payload;
                RecyclerView recyclerView2 = (RecyclerView) viewGroup2;
                int position2 = RecyclerView.K(view);
                if (position2 != -1) {
                    ExtractorHandle extractorHandle = colorPatternRecyclerView.patternClickListener;
                    if (extractorHandle != null) {
                        Object pattern = colorPatternRecyclerView.getColors().get(position2);
                        int[] colors = (int[]) pattern;
                        ColorPatternHandler colorPatternHandler = (ColorPatternHandler) extractorHandle;
                        ColorPatternActivity colorPatternActivity3 = colorPatternHandler.activity;
                        Iterator<ColorSwatchView> it = colorPatternActivity3.binding().slotsView.getSlotViews().iterator();
                        while (it.hasNext()) {
                            ColorSwatchView next = it.next();
                            ColorSwatchView colorSwatchView = next;
                            colorSwatchView.setColor(0);
                            colorSwatchView.setActive(false);
                        }
                        int length = colors.length;
                        // Colors beyond the slot count are dropped: with 5 colors and 3 slots only
                        // indexes 0 to 2 are set, and slots past the color count stay cleared from
                        // the loop above.
                        for (int i3 = 0; i3 < length; i3++) {
                            if (i3 <= colorPatternActivity3.binding().slotsView.getSlotViews().size() - 1) {
                                ((ColorSwatchView) colorPatternActivity3.binding().slotsView.getSlotViews().get(i3)).setColor(colors[i3]);
                                ((ColorSwatchView) colorPatternActivity3.binding().slotsView.getSlotViews().get(i3)).setActive(true);
                            }
                        }
                        colorPatternActivity3.applyColors();
                        return;
                    }
                    return;
                }
                return;
            // Palette list: the index is only checked against -1, and the clicked view itself, not
            // an item, goes to the palette's own click listener.
            case 2:
                ViewGroup viewGroup3 = (ViewGroup) target;
                ColorPaletteView colorPaletteView = (ColorPaletteView) payload;
                RecyclerView recyclerView3 = (RecyclerView) viewGroup3;
                if (RecyclerView.K(view) != -1) {
                    View.OnClickListener onClickListener = colorPaletteView.clickListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                        return;
                    }
                    return;
                }
                return;
            // Font list: target is the RecyclerView that owns the listener, and payload is the
            // adapter whose files list is indexed.
            case 3:
                FontInstallRecyclerView fontInstallRecyclerView = (FontInstallRecyclerView) target;
                FontListAdapter fontListAdapter = (FontListAdapter) payload;
                int position3 = RecyclerView.K(view);
                if (position3 != -1) {
                    AudioTrimmerView1 audioTrimmerView12 = fontInstallRecyclerView.fontClickListener;
                    if (audioTrimmerView12 != null) {
                        Object font = fontListAdapter.files.get(position3);
                        audioTrimmerView12.invoke(font);
                        return;
                    }
                    return;
                }
                return;
            // Image preview: the Uri goes back under the extra key bitmapUri with result code -1
            // and the activity finishes, so the receiving side must read that exact key.
            case 4:
                Uri uri = (Uri) target;
                ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) payload;
                Intent intent = new Intent();
                intent.putExtra("bitmapUri", uri);
                imagePreviewActivity.setResult(-1, intent);
                imagePreviewActivity.finish();
                return;
            // Saved-theme list: items is cast to ArrayList here, while mode 6 casts the same field
            // to an array. The listener is cast to PostCommentPlaceholderBinding, and the activity
            // gets the result of clone() rather than the list entry.
            case 5:
                ImageRecyclerView imageRecyclerView = (ImageRecyclerView) target;
                ThemeListHolder themeListHolder = (ThemeListHolder) payload;
                int position4 = RecyclerView.K(view);
                if (position4 != -1) {
                    AttributeRests attributeRests = imageRecyclerView.themeClickListener;
                    if (attributeRests != null) {
                        Object theme = ((ArrayList<?>) themeListHolder.items).get(position4);
                        ThemeManager clone = ((ThemeManager) theme).clone();
                        ImageActivity imageActivity = ((PostCommentPlaceholderBinding) attributeRests).activity;
                        imageActivity.applyTheme(clone);
                        return;
                    }
                    return;
                }
                return;
            // Template list: a new ThemeManager is built from the picked template. It is applied
            // if isPurchased is set or isAllowedTemplate passes; otherwise a purchase flow starts
            // through billingHelper and is kept in purchaseFlow.
            case 6:
                ImageRecyclerView imageRecyclerView2 = (ImageRecyclerView) target;
                ThemeListHolder themeListHolder2 = (ThemeListHolder) payload;
                int position5 = RecyclerView.K(view);
                if (position5 != -1) {
                    AttributeRests attributeRests2 = imageRecyclerView2.themeClickListener;
                    if (attributeRests2 != null) {
                        ThemeTemplate themeTemplate = ((ThemeTemplate[]) themeListHolder2.items)[position5];
                        PostCommentPlaceholderBinding postCommentPlaceholderBinding = (PostCommentPlaceholderBinding) attributeRests2;
                        ThemeManager themeManager = new ThemeManager(themeTemplate);
                        ImageActivity imageActivity2 = postCommentPlaceholderBinding.activity;
                        if (imageActivity2.isPurchased || themeManager.isAllowedTemplate()) {
                            imageActivity2.applyTheme(themeManager);
                            return;
                        }
                        // A null billingHelper is reported through Checks.throwUninitialized
                        // instead of starting a purchase.
                        VersionUtils versionUtils = imageActivity2.billingHelper;
                        if (versionUtils != null) {
                            imageActivity2.purchaseFlow = versionUtils.launchPurchase(imageActivity2);
                            return;
                        } else {
                            Checks.throwUninitialized("billingHelper");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            // Alignment button: each click moves the controller's Paint.Align one step by ordinal,
            // LEFT to CENTER to RIGHT and back to LEFT. The button label and the preview text
            // gravity are updated to match.
            case 7:
                ColorInputController colorInputController = (ColorInputController) target;
                TextView textView = (AppCompatButton) payload;
                int ordinal = colorInputController.align.ordinal();
                TextView textView2 = colorInputController.previewText;
                if (ordinal == 0) {
                    colorInputController.align = Paint.Align.CENTER;
                    textView.setText(R.string.align_center);
                    textView2.setGravity(17);
                    return;
                } else if (ordinal != 1) {
                    if (ordinal == 2) {
                        colorInputController.align = Paint.Align.LEFT;
                        textView.setText(R.string.align_left);
                        textView2.setGravity(8388611);
                        return;
                    }
                    return;
                } else {
                    colorInputController.align = Paint.Align.RIGHT;
                    textView.setText(R.string.align_right);
                    textView2.setGravity(8388613);
                    return;
                }
            // Toggle: the selected flag is flipped first, so refresh runs after the new state is
            // in place.
            case 8:
                Button button = (Button) target;
                ColorInputController colorInputController2 = (ColorInputController) payload;
                button.setSelected(!button.isSelected());
                colorInputController2.refresh();
                return;
            // Name list: callback is invoked directly with both the name at the index and the
            // clicked view.
            case 9:
                ViewGroup viewGroup4 = (ViewGroup) target;
                ItemsHolder itemsHolder = (ItemsHolder) payload;
                RecyclerView recyclerView4 = (RecyclerView) viewGroup4;
                int position6 = RecyclerView.K(view);
                if (position6 != -1) {
                    ItemCallback itemCallback = itemsHolder.callback;
                    String str = itemsHolder.names[position6];
                    itemCallback.invoke(str, view);
                    return;
                }
                return;
            // Template picker: the entry at the same index in the callback's templates list goes
            // into a Bundle under TEXT_TEMPALTE_KEY and is set as the fragment result for
            // requestKey, then the fragment closes. The listener on the other side must use both
            // key strings exactly.
            case 10:
                ViewGroup viewGroup5 = (ViewGroup) target;
                TemplateListAdapter templateListAdapter = (TemplateListAdapter) payload;
                RecyclerView recyclerView5 = (RecyclerView) viewGroup5;
                int position7 = RecyclerView.K(view);
                if (position7 != -1) {
                    TemplateSaveCallback templateSaveCallback2 = templateListAdapter.callback;
                    Object template = templateListAdapter.templates.get(position7);
                    TextStyleTemplate textStyleTemplate = (TextStyleTemplate) template;
                    TextStyleTemplateFragment textStyleTemplateFragment2 = templateSaveCallback2.fragment;
                    FragmentResultHost resultHost = textStyleTemplateFragment2.resultHost();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TEXT_TEMPALTE_KEY", (Parcelable) templateSaveCallback2.templates.get(position7));
                    resultHost.setFragmentResult("requestKey", bundle);
                    textStyleTemplateFragment2.close();
                    return;
                }
                return;
            // Every mode outside 0 to 10 lands here: target must be a ThemeObjectsView and payload
            // the ActionView to mark active.
            default:
                ((ThemeObjectsView) target).setActiveThemeObjectImageView((ActionView) payload);
                return;
        }
    }
}

/*
 * Bottom sheet for choosing a color and keeping a saved list of favorite colors. onCreateView
 * builds a FavoriteColorBinding only when every required child view is found. onViewCreated then
 * reads the starting color and an optional image URI from the arguments, loads the favorites as
 * JSON from shared preferences, and wires the buttons to listeners that call back into this
 * fragment. sendColorResult hands the chosen color to the parent fragment manager and closes the
 * sheet.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valnovan.phonto.R;
import com.valnovan.phonto.color.ColorSeekBarLayout;
import com.valnovan.phonto.color.FavoriteColorRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public final class FavoriteColorFragment extends AppBottomSheetFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code running outside that window sees
     * null.
     */
    public FavoriteColorBinding binding;
    public ColorItem colorState;
    /**
     * Starts empty and is replaced by the decoded list when a saved value exists. This same object
     * is what the recycler view adapter receives.
     */
    public ArrayList favoriteColors = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.favorite_color_picker, container, false);
        // id of the view checked last, reported if it is missing
        int missingId = R.id.apply_button;
        // Each lookup runs only after the previous one succeeded, and missingId moves forward just
        // before each lookup. Example: if the eyedropper is absent, missingId still holds
        // R.id.eyedropper when the chain stops.
        AppCompatButton applyButton = (AppCompatButton) ViewBindingUtils.findChildViewById(view, R.id.apply_button);
        if (applyButton != null) {
            missingId = R.id.bottom_buttons;
            // bottom_buttons is only checked for presence and is not kept in the binding;
            // favorite_color_save_layout below is treated the same way.
            if ((LinearLayout) ViewBindingUtils.findChildViewById(view, R.id.bottom_buttons) != null) {
                missingId = R.id.cancel_button;
                AppCompatButton cancelButton = (AppCompatButton) ViewBindingUtils.findChildViewById(view,
                        R.id.cancel_button);
                if (cancelButton != null) {
                    missingId = R.id.color_button;
                    View colorButton = ViewBindingUtils.findChildViewById(view, R.id.color_button);
                    if (colorButton != null) {
                        missingId = R.id.color_text_button;
                        AppCompatButton colorTextButton = (AppCompatButton) ViewBindingUtils.findChildViewById(view,
                                R.id.color_text_button);
                        if (colorTextButton != null) {
                            missingId = R.id.eyedropper;
                            AppCompatImageButton eyedropper = (AppCompatImageButton) ViewBindingUtils.findChildViewById(
                                    view, R.id.eyedropper);
                            if (eyedropper != null) {
                                missingId = R.id.favorite_color_save_layout;
                                if ((LinearLayout) ViewBindingUtils.findChildViewById(view,
                                        R.id.favorite_color_save_layout) != null) {
                                    missingId = R.id.recycler_view;
                                    FavoriteColorRecyclerView recyclerView = (FavoriteColorRecyclerView)
                                            ViewBindingUtils.findChildViewById(view, R.id.recycler_view);
                                    if (recyclerView != null) {
                                        // The inflated root itself must be a ConstraintLayout, or
                                        // this cast throws.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        missingId = R.id.save_button;
                                        AppCompatButton saveButton = (AppCompatButton)
                                                ViewBindingUtils.findChildViewById(view, R.id.save_button);
                                        if (saveButton != null) {
                                            missingId = R.id.seekbar;
                                            ColorSeekBarLayout seekBar = (ColorSeekBarLayout)
                                                    ViewBindingUtils.findChildViewById(view, R.id.seekbar);
                                            if (seekBar != null) {
                                                binding = new FavoriteColorBinding(applyButton, cancelButton,
                                                        colorButton, colorTextButton, eyedropper, recyclerView, root,
                                                        saveButton, seekBar);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // full resource name for the message.
        ThrowHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The fragment must be created with arguments, since a null Bundle would throw here. A
        // missing COLOR_KEY reads as 0, because Bundle.getInt defaults to 0.
        ColorItem colorState = new ColorItem((args.getInt("COLOR_KEY")));
        this.colorState = colorState;

        Uri uri = (Uri) AdCacheUtil.getParcelable(args, "BITMAP_URI_KEY", Uri.class);
        JsonCodec json = new JsonCodec();
        SharedPreferences sharedPrefs = requireContext().getSharedPreferences("pref_phonto_color", Context.MODE_PRIVATE);
        // The empty-string default means nothing was saved. In that case parsing is skipped and
        // favoriteColors keeps its empty initial list.
        String saveColorsList = sharedPrefs.getString("FavoriteColorKey", "");

        if (saveColorsList.length() != 0) {
            // The element type comes from FavoriteColorTypeToken and is wrapped in a TypeToken so
            // the JSON decoder knows what the list holds.
            Type type = new FavoriteColorTypeToken().type;
            favoriteColors = (ArrayList) json.fromJson(saveColorsList, new TypeToken<>(type));
        }

        // The click handler gets the same preferences and codec instance that loaded the list.
        binding.recyclerView.setOnItemClickListener(new ColorStoreHolder(this, sharedPrefs, json));

        // The byte tags tell the shared ButtonClickListener which button fired: 0 color text, 1
        // eyedropper, 2 apply, 3 cancel.
        this.binding.colorTextButton.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        // In mode 0 only the color button's background is set, to a fixed constant, and the color
        // text keeps its layout value.
        if (this.colorState.mode == 0) {
            this.binding.colorButton.setBackgroundColor(-872415232);
        } else {
            try {
                // The alpha byte is masked off, so 0xFF3366CC gives "3366CC". If either call
                // throws, the text and background keep their previous values.
                this.binding.colorTextButton.setText(
                        String.format(Locale.ROOT, "%06X", this.colorState.getColor() & 0xFFFFFF));
                this.binding.colorButton.setBackgroundColor(this.colorState.getColor());
            } catch (Exception error) {
            }
        }
        this.binding.saveButton.setOnClickListener(new SaveClickListener(this, json, sharedPrefs, (byte) 0));
        // Alpha is switched off on the seek bar, which matches the six-digit text that carries no
        // alpha.
        binding.seekBar.setAlphaAllowed(false);
        binding.seekBar.setColor(colorState.getColor(), false);
        binding.seekBar.setColorSeekBarLayoutListener(new ColorSeekBarListener(this, (byte) 1));
        // 0 is View.VISIBLE. Without a URI, the eyedropper keeps its layout visibility and gets no
        // click listener.
        if (uri != null) {
            this.binding.eyedropper.setOnClickListener(new ButtonClickListener(this, (byte) 1));
            this.binding.eyedropper.setVisibility(0);
        }
        binding.applyButton.setOnClickListener(new ButtonClickListener(this, (byte) 2));
        this.binding.cancelButton.setOnClickListener(new ButtonClickListener(this, (byte) 3));
        binding.recyclerView.setUpAdapter(favoriteColors);
    }

    /**
     * Static helper that puts the color under COLOR_KEY and posts it to the parent fragment
     * manager as "requestKey". The result is set before dismiss closes the sheet.
     */
    public static void sendColorResult(FavoriteColorFragment fragment, int color) {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        Bundle result = new Bundle();
        result.putInt("COLOR_KEY", color);
        fragmentManager.setFragmentResult("requestKey", result);
        fragment.dismiss();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy while the fragment object may
        // live on.
        this.binding = null;
    }
}

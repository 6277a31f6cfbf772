/*
 * Shows a bottom sheet of image-source choices and reports the picked one to its parent.
 * onCreateView inflates the layout, looks up every required view and wraps them in a
 * FavoriteColorBinding, or reports the first missing view instead. onViewCreated reads that
 * binding, so it must follow onCreateView; it uses two boolean arguments to retitle the sheet,
 * hide rows and make this fragment the buttons' click listener. onClick turns the clicked id into
 * a button id, posts it as a fragment result and dismisses. onDestroyView drops the binding along
 * with the views.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class LoadImageDialogFragment extends AppBottomSheetFragment implements View.OnClickListener {
    /**
     * Assigned only by onCreateView when every view is found, and cleared in onDestroyView;
     * onViewCreated dereferences it with no null check, so it must run between those two calls.
     */
    public FavoriteColorBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Throws a NullPointerException if view is null; the same getClass() idiom guards each
        // binding read below.
        view.getClass();
        BaseBundle arguments = getArguments();
        // Bundle.getBoolean yields false for an absent key, so a missing flag means neither
        // replaceable nor replace mode.
        boolean isImageReplaceable = arguments.getBoolean("IS_IMAGE_REPLACEABLE_KEY_NAME");
        boolean shouldTryToReplaceImage = arguments.getBoolean("SHOULD_TRY_TO_REPLACE_IMAGE_KEY_NAME");
        // Replace mode swaps the title text and shows the message view (0 is View.VISIBLE) with
        // the replace explanation.
        if (shouldTryToReplaceImage) {
            FavoriteColorBinding favoriteColorBinding = this.binding;
            favoriteColorBinding.getClass();
            ((AppCompatTextView) favoriteColorBinding.titleView).setText(com.valnovan.phonto.R.string.replace_image);
            FavoriteColorBinding favoriteColorBinding2 = this.binding;
            favoriteColorBinding2.getClass();
            AppCompatTextView messageView = (AppCompatTextView) favoriteColorBinding2.messageView;
            messageView.setVisibility(0);
            messageView.setText(com.valnovan.phonto.R.string.replace_image_message);
        }
        FavoriteColorBinding favoriteColorBinding3 = this.binding;
        favoriteColorBinding3.getClass();
        ((AppCompatButton) favoriteColorBinding3.loadFromImageButton).setOnClickListener(this);
        FavoriteColorBinding favoriteColorBinding4 = this.binding;
        favoriteColorBinding4.getClass();
        ((AppCompatButton) favoriteColorBinding4.usePlainImageButton).setOnClickListener(this);
        FavoriteColorBinding favoriteColorBinding5 = this.binding;
        // In replace mode the use-project row is hidden (8 is View.GONE) and its button gets no
        // listener; otherwise the row keeps its layout visibility and the button is wired.
        if (shouldTryToReplaceImage) {
            favoriteColorBinding5.getClass();
            LinearLayout linearLayout = (LinearLayout) favoriteColorBinding5.useProjectLayout;
            linearLayout.setVisibility(8);
        } else {
            favoriteColorBinding5.getClass();
            ((AppCompatButton) favoriteColorBinding5.useProjectButton).setOnClickListener(this);
        }
        FavoriteColorBinding favoriteColorBinding6 = this.binding;
        favoriteColorBinding6.getClass();
        LinearLayout linearLayout2 = (LinearLayout) favoriteColorBinding6.replaceImageLayout;
        // The replace row shows only outside replace mode when the image is replaceable: false and
        // true give 0 and wire the button below, while any other pair gives 8 and returns early,
        // so the hidden button gets no listener.
        linearLayout2.setVisibility((shouldTryToReplaceImage || !isImageReplaceable) ? 8 : 0);
        if (shouldTryToReplaceImage || !isImageReplaceable) {
            return;
        }
        FavoriteColorBinding favoriteColorBinding7 = this.binding;
        favoriteColorBinding7.getClass();
        ((AppCompatButton) favoriteColorBinding7.replaceImageButton).setOnClickListener(this);
    }

    // Reports the chosen option to the parent as a fragment result, then closes the dialog.
    @Override
    public final void onClick(View view) {
        view.getClass();
        // Logs the raw clicked id, including ids that match none of the branches below.
        Log.d("Dialog", "view.id : " + view.getId());
        int id = view.getId();
        // Stays 0 when the id matches none of the four pairs, so the parent then receives 0.
        int position = 0;
        if (id == com.valnovan.phonto.R.id.layout_load_from_image ||
            id == com.valnovan.phonto.R.id.button_load_from_image) {
            // Either the row layout id or its button id maps to the button id, so the parent only
            // has to handle the four button ids.
            position = com.valnovan.phonto.R.id.button_load_from_image;
        } else if (id == com.valnovan.phonto.R.id.layout_use_plain_image ||
            id == com.valnovan.phonto.R.id.button_use_plain_image) {
			position = com.valnovan.phonto.R.id.button_use_plain_image;
        } else if (id == com.valnovan.phonto.R.id.layout_use_project ||
            id == com.valnovan.phonto.R.id.button_use_project) {
            position = com.valnovan.phonto.R.id.button_use_project;
        } else if (id == com.valnovan.phonto.R.id.layout_replace_image ||
            id == com.valnovan.phonto.R.id.button_replace_image) {
            position = com.valnovan.phonto.R.id.button_replace_image;
        }
        // The parent must listen on the same "requestKey" and read the int under "position"; the
        // result is posted before dismiss is called.
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        parentFragmentManager.setFragmentResult("requestKey", bundle);
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.getClass();
        View inflated = layoutInflater.inflate(com.valnovan.phonto.R.layout.load_image_dialog, viewGroup, false);
        // id always holds the resource currently being looked up, so when a lookup returns null
        // the report below names that view; for example, a missing replace button leaves id at
        // button_replace_image.
        int id = com.valnovan.phonto.R.id.button_load_from_image;
        AppCompatButton button_load_from_image = (AppCompatButton) ViewFinder.find(inflated, com.valnovan.phonto.R.id.button_load_from_image);
        if (button_load_from_image != null) {
            id = com.valnovan.phonto.R.id.button_load_from_image_icon;
            if (((AppCompatImageView) ViewFinder.find(inflated, com.valnovan.phonto.R.id.button_load_from_image_icon)) != null) {
                id = com.valnovan.phonto.R.id.button_replace_image;
                AppCompatButton button_replace_image = (AppCompatButton) ViewFinder.find(inflated, com.valnovan.phonto.R.id.button_replace_image);
                if (button_replace_image != null) {
                    id = com.valnovan.phonto.R.id.button_use_plain_image;
                    AppCompatButton button_use_plain_image = (AppCompatButton) ViewFinder.find(inflated, com.valnovan.phonto.R.id.button_use_plain_image);
                    if (button_use_plain_image != null) {
                        id = com.valnovan.phonto.R.id.button_use_project;
                        AppCompatButton button_use_project = (AppCompatButton) ViewFinder.find(inflated, com.valnovan.phonto.R.id.button_use_project);
                        if (button_use_project != null) {
                            id = com.valnovan.phonto.R.id.layout_load_from_image;
                            if (((LinearLayout) ViewFinder.find(inflated, com.valnovan.phonto.R.id.layout_load_from_image)) != null) {
                                id = com.valnovan.phonto.R.id.layout_replace_image;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.find(inflated, com.valnovan.phonto.R.id.layout_replace_image);
                                if (linearLayout != null) {
                                    id = com.valnovan.phonto.R.id.layout_use_plain_image;
                                    if (((LinearLayout) ViewFinder.find(inflated, com.valnovan.phonto.R.id.layout_use_plain_image)) != null) {
                                        id = com.valnovan.phonto.R.id.layout_use_project;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(inflated, com.valnovan.phonto.R.id.layout_use_project);
                                        if (linearLayout2 != null) {
                                            id = com.valnovan.phonto.R.id.message;
                                            AppCompatTextView messageView = (AppCompatTextView) ViewFinder.find(inflated, com.valnovan.phonto.R.id.message);
                                            if (messageView != null) {
                                                // The inflated root is cast to LinearLayout, stored
                                                // in the binding and returned as the fragment's
                                                // view.
                                                LinearLayout linearLayout3 = (LinearLayout) inflated;
                                                id = com.valnovan.phonto.R.id.title;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.find(inflated, com.valnovan.phonto.R.id.title);
                                                if (appCompatTextView2 != null) {
                                                    // Built only once all nine views exist, so every
                                                    // binding field is non-null when onViewCreated reads
                                                    // it.
                                                    this.binding = new FavoriteColorBinding(button_load_from_image, button_replace_image, button_use_plain_image, button_use_project, linearLayout, linearLayout2, messageView, linearLayout3, appCompatTextView2);
                                                    linearLayout3.getClass();
                                                    return linearLayout3;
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
        }
        // Reached only when a lookup returned null; after reporting, the method returns null
        // instead of a view and does not assign binding.
        ErrorReporter2.report("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed views; a recreated
        // view gets a fresh binding from onCreateView.
        this.binding = null;
    }
}

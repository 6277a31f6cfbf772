/*
 * Shows a bottom sheet of image sources and reports the picked one as a button resource id through
 * one onClick handler shared by every button. Two boolean arguments read in onViewCreated shape
 * the sheet. One switches it into a replace-image mode with its own title and message, and that
 * mode hides the project and replace rows. The other allows the replace row in normal mode. After
 * any click the sheet dismisses itself, with or without a listener.
 */
package com.valnovan.phonto.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.valnovan.phonto.R;

public class LoadImageDialogFragment extends PhontoBottomSheetDialogFragment implements View.OnClickListener {
    public interface OnSelectListener {
        void onSelect(int id);
    }

    /**
     * Argument key for whether the replace-image row may be offered; it takes effect only when the
     * replace-mode key below is false.
     */
    public static String IS_IMAGE_REPLACABLE_KEY_NAME = "IS_IMAGE_REPLACABLE_KEY_NAME";
    public static String SHOULD_TRY_TO_REPLACE_IMAGE_KEY_NAME = "SHOULD_TRY_TO_REPLACE_IMAGE_KEY_NAME";
    private OnSelectListener listener = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.load_image_dialog, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both flags read as false when their key is absent, so a bundle without them gives the
        // plain sheet with the project row shown and no replace row.
        boolean isReplaceImageEnabled = getArguments().getBoolean(IS_IMAGE_REPLACABLE_KEY_NAME);
        boolean shouldTryToReplaceImage = getArguments().getBoolean(SHOULD_TRY_TO_REPLACE_IMAGE_KEY_NAME);

        if(shouldTryToReplaceImage) {
            AppCompatTextView title = (AppCompatTextView) view.findViewById(R.id.title);
            title.setText(R.string.replace_image);

            AppCompatTextView message = (AppCompatTextView) view.findViewById(R.id.message);
            message.setVisibility(View.VISIBLE);
            message.setText(R.string.replace_image_message);
        }

        AppCompatButton loadFromImageButton = (AppCompatButton) view.findViewById(R.id.button_load_from_image);
        loadFromImageButton.setOnClickListener(this);

        LinearLayout layoutPlainImage = (LinearLayout) view.findViewById(R.id.layout_use_plain_image);
        AppCompatButton plainImageButton = (AppCompatButton) view.findViewById(R.id.button_use_plain_image);
        plainImageButton.setOnClickListener(this);

        LinearLayout layoutUseProject = (LinearLayout) view.findViewById(R.id.layout_use_project);
        // In replace mode the project row is hidden and its button is left without a click
        // listener.
        if(shouldTryToReplaceImage) {
            layoutUseProject.setVisibility(View.GONE);
        }else {
            AppCompatButton useProjectButton = (AppCompatButton) view.findViewById(R.id.button_use_project);
            useProjectButton.setOnClickListener(this);
        }

        LinearLayout layoutReplaceImage = (LinearLayout) view.findViewById(R.id.layout_replace_image);
        // The replace row appears only when replacing is enabled and the sheet is not already in
        // replace mode. For example, enabled true with replace mode false shows it, and every
        // other combination hides it.
        if(shouldTryToReplaceImage || !isReplaceImageEnabled) {
            layoutReplaceImage.setVisibility(View.GONE);
        }else {
            layoutReplaceImage.setVisibility(View.VISIBLE);
            AppCompatButton replaceImageButton = (AppCompatButton) view.findViewById(R.id.button_replace_image);
            replaceImageButton.setOnClickListener(this);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(listener != null) {
            // Layout and button ids for the same choice fall through to one case, so the listener
            // always receives the button id. For example, a click reported from
            // layout_use_plain_image arrives as button_use_plain_image. Any other id is ignored
            // but still dismisses the sheet.
            switch (view.getId()) {
                case R.id.layout_load_from_image:
                case R.id.button_load_from_image:
                    listener.onSelect(R.id.button_load_from_image);
                    break;
                case R.id.layout_use_plain_image:
                case R.id.button_use_plain_image:
                    listener.onSelect(R.id.button_use_plain_image);
                    break;
                case R.id.layout_use_project:
                case R.id.button_use_project:
                    listener.onSelect(R.id.button_use_project);
                    break;
                case R.id.layout_replace_image:
                case R.id.button_replace_image:
                    listener.onSelect(R.id.button_replace_image);
                    break;
            }
        }
        dismiss();
    }
}

/*
 * Shows a save or share bottom sheet that lets the user pick PNG or JPEG and hands the chosen
 * format name to an optional listener. Its arguments carry a string resource id, used for both the
 * title and the save button label, which also selects the icon. They also carry a flag that
 * preselects PNG. The format is read from the radio group only when the save button is pressed,
 * and cancel closes the sheet without notifying anyone.
 */
package com.valnovan.phonto.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.valnovan.phonto.R;

public class SaveDialogFragment extends PhontoBottomSheetDialogFragment {

    private OnSelectListener listener = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.save_dialog, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is a string resource id, not text, and both setText calls below resolve it, so it
        // must name an existing string.
        int title = getArguments().getInt("title");

        AppCompatTextView titleText = (AppCompatTextView) view.findViewById(R.id.save_dialog_title);
        titleText.setText(title);

        AppCompatImageView titleIconImage = (AppCompatImageView) view.findViewById(R.id.save_dialog_title_icon);
        // Only the share string gets the share icon, and every other title falls back to the save
        // icon.
        if(title == R.string.share) {
            titleIconImage.setBackgroundResource(R.drawable.ic_share_24px);
        }else {
            //default
            titleIconImage.setBackgroundResource(R.drawable.ic_save_alt_24px);
        }

        boolean transparent = getArguments().getBoolean("transparent");
        // This can only check PNG; when the flag is false, the group keeps whatever the layout
        // checked initially.
        if(transparent) {
            AppCompatRadioButton saveImageAsPngButton = (AppCompatRadioButton) view.findViewById(R.id.save_image_as_png);
            saveImageAsPngButton.setChecked(true);
        }

        AppCompatButton saveButton = (AppCompatButton) view.findViewById(R.id.save_button);
        saveButton.setText(title);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.save_dialog_radio_group);
                    int checkedId = radioGroup.getCheckedRadioButtonId();
                    // Anything other than the PNG button, including no checked button (-1), is
                    // reported as "JPEG".
                    if(checkedId == R.id.save_image_as_png) {
                        listener.onSelect("PNG");
                    }else {
                        listener.onSelect("JPEG");
                    }
                }
                dismiss();
            }
        });

        View cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String saveFormat);
    }
}

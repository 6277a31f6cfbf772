/*
 * Shows a bottom sheet with two choices, discarding the current image or finishing the app, and
 * reports the tapped choice to an optional listener before closing itself. The listener is set
 * from outside through setOnSelectListener and may be absent, in which case either button only
 * dismisses the sheet.
 */
package com.valnovan.phonto.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.valnovan.phonto.R;

import java.util.EventListener;

public class DiscardDialogFragment extends PhontoBottomSheetDialogFragment {

    /**
     * Stays null until setOnSelectListener is called, and each click handler checks it, so the
     * sheet still closes when no listener was set.
     */
    private OnSelectListener listener = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.discard_dialog, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatButton discardImageButton = (AppCompatButton) view.findViewById(R.id.discard_image_button);
        discardImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onDiscardImage();
                }
                // Dismiss runs after the callback whether or not a listener exists, so the sheet
                // never stays open after either choice.
                dismiss();
            }
        });

        AppCompatButton appFinishButton = (AppCompatButton) view.findViewById(R.id.app_finish_button);
        appFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onAppFinish();
                }
                dismiss();
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener extends EventListener {
        public void onDiscardImage();

        public void onAppFinish();
    }
}

/*
 * A bottom sheet that asks for a save format and passes "PNG" or "JPEG" to a listener, then
 * closes. The caller supplies a "title" int argument, a string resource shown as both header and
 * save-button label, and sets the listener before the save button can be tapped.
 */
package com.valnovan.phonto;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SaveDialogFragment extends BottomSheetDialogFragment {

	private OnSelectListener listener;

	public interface OnSelectListener {
		void onSelect(String format);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.save_dialog, null);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any failure here, such as a missing activity, dialog or window, is swallowed and the
		// sheet keeps its default size.
		try {
			Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);
			int width = outMetrics.widthPixels;
			// Screens 1800 px wide or more get a 1080 px sheet; narrower ones, including 1081 to
			// 1799 px, use their full width.
			if (width >= 1800) {
				width = 1080;
			}
			getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// One resource id labels both the header and the save button.
		int title = getArguments().getInt("title");
		((TextView) view.findViewById(R.id.save_dialog_title)).setText(title);

		Button saveButton = (Button) view.findViewById(R.id.save_button);

		saveButton.setText(title);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.save_dialog_radio_group);
				// Any state other than the PNG button being checked, including no selection,
				// reports JPEG.
				if (radioGroup.getCheckedRadioButtonId() == R.id.save_image_as_png) {
					listener.onSelect("PNG");
				} else {
					listener.onSelect("JPEG");
				}
				// The sheet closes only after the listener has been told the format.
				SaveDialogFragment.this.dismiss();
			}
		});

		View cancelButton = view.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				SaveDialogFragment.this.dismiss();
			}
		});
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}
}

/*
 * Builds an alert dialog whose body is a two-row list instead of buttons, letting the user either
 * discard the current image or close the app. The constructor assembles the dialog once; show()
 * presents it, and a row tap reports the choice to the listener and then dismisses the dialog.
 */
package com.valnovan.phonto;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.EventListener;

public class DiscardDialog {

	/**
	 * Callbacks for the two list rows; one of them fires for each row tap, before the dialog
	 * closes.
	 */
	public interface OnItemSelectListener extends EventListener {
		void onDiscardImage();
		void onAppFinish();
	}

	private AlertDialog dialog;

	protected DiscardDialog(Context context, final OnItemSelectListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.discard);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setNegativeButton(R.string.cancel, null);
		this.dialog = builder.create();

		// The order of these rows fixes the positions handled in the click switch: 0 discards the
		// image, 1 closes the app.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		adapter.add(context.getString(R.string.discard_image));
		adapter.add(context.getString(R.string.close_app));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		ListView listView = new ListView(context);
		listView.setLayoutParams(params);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
					case 0:
						listener.onDiscardImage();
						break;
					case 1:
						listener.onAppFinish();
						break;
					default:
						// 何もしない
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		// The list is attached as the dialog's custom view after create(); the Cancel button set
		// on the builder closes the dialog without calling the listener.
		dialog.setView(listView);
	}

	public void show() {
		dialog.show();
	}

}

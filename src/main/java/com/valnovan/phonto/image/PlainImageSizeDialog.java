/*
 * Offers a list of preset image sizes and reports the chosen width and height to a listener as a
 * Rect anchored at the origin. Labels are added to the adapter in a fixed order and the click
 * handler maps each list position to its size through a switch, so both must stay aligned. The
 * first row opens a second dialog for typed width and height, each clamped to 4000; the last rows
 * are built from the device screen size in pixels. Taps are ignored until a listener is set, and
 * choosing a size does not close the list dialog.
 */
package com.valnovan.phonto.image;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.valnovan.phonto.R;

public class PlainImageSizeDialog {

    public static String TAG = "PlainImageSizeDialog";

    public interface SizeSelectListener{
        void onSizeChanged(Rect rect);
    }

    private Dialog dialog;
    private SizeSelectListener listener;

    public PlainImageSizeDialog(Context context){

        // Screen metrics are read once here, so the device rows reflect the screen size at
        // construction time.
        DisplayMetrics dmDevice = Resources.getSystem().getDisplayMetrics();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.plain_image_size, null);
        ListView listView = (ListView) layout.findViewById(R.id.listview);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context, android.R.layout.simple_list_item_1);

        // Position 0; the add order below defines the positions the switch relies on.
        adapter.add(context.getString(R.string.custom));
        adapter.add("2048 x 2048");
        adapter.add("1024 x 1024");
        adapter.add("Instagram Story 1080 x 1920");
        adapter.add("Facebook Cover 820 x 461");
        adapter.add("Twitter Header 1500 x 500");
        adapter.add("YouTube 1280 x 720");
        adapter.add("1024 x 1365  [ 3:4 ]");
        adapter.add("2048 x 2730  [ 3:4 ]");
        adapter.add("1365 x 1024  [ 4:3 ]");
        adapter.add("2730 x 2048  [ 4:3 ]");
        adapter.add("1024 x 1536  [ 2:3 ]");
        adapter.add("2048 x 3072  [ 2:3 ]");
        adapter.add("1536 x 1024  [ 3:2 ]");
        adapter.add("3072 x 2048  [ 3:2 ]");
        // Position 15 is a heading for the device rows, yet the switch gives it the same size as
        // position 16.
        adapter.add(context.getString(R.string.this_device));
        adapter.add(dmDevice.widthPixels + " x " + dmDevice.heightPixels);
        adapter.add(dmDevice.heightPixels + " x " + dmDevice.widthPixels);
        // For a 1080 x 2400 screen, positions 16 to 19 read 1080 x 2400, 2400 x 1080, 2160 x 2400
        // and 2400 x 2160.
        adapter.add(dmDevice.widthPixels * 2 + " x " + dmDevice.heightPixels);
        adapter.add(dmDevice.heightPixels + " x " + dmDevice.widthPixels * 2);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.d(TAG, "onItemClick !! " + listener);

                // The listener field is read at tap time, so setting it after construction still
                // works.
                if(listener == null) return;

                switch(position){

                    case 0:

                        View dialogView = LayoutInflater.from(context).inflate(R.layout.plain_image_custom_size, null);
                        AppCompatEditText width = (AppCompatEditText) dialogView.findViewById(R.id.width);
                        AppCompatEditText height = (AppCompatEditText) dialogView.findViewById(R.id.height);

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                        alertDialogBuilder.setPositiveButton(R.string.done
                                , (dialogInterface, i) -> {
                                    // Leaving either field empty closes the custom dialog without
                                    // reporting a size.
                                    if(width.getText().length() == 0 || height.getText().length() == 0) return;

                                    int iWidth = Integer.parseInt(width.getText().toString());  // prevent error : cannot parse null string
                                    int iHeight = Integer.parseInt(height.getText().toString());
                                    // Zero or negative values are likewise dropped silently.
                                    if(iWidth <= 0 || iHeight <= 0) return;

                                    // Each side is clamped on its own, so 5000 x 300 becomes 4000
                                    // x 300 and the aspect ratio is not kept.
                                    if(iWidth > 4000) iWidth = 4000;
                                    if(iHeight > 4000) iHeight = 4000;

                                    // With the origin at 0,0 the Rect's width() and height() equal
                                    // the chosen values.
                                    listener.onSizeChanged(new Rect(0, 0, iWidth, iHeight));
                                });

                        alertDialogBuilder.setNegativeButton(R.string.cancel, null);
                        alertDialogBuilder.setView(dialogView);
                        alertDialogBuilder.create().show();
                        break;

                    case 1: listener.onSizeChanged(new Rect(0, 0, 2048, 2048)); break;
                    case 2: listener.onSizeChanged(new Rect(0, 0, 1024, 1024)); break;
                    case 3: listener.onSizeChanged(new Rect(0, 0, 1080, 1920)); break;
                    case 4: listener.onSizeChanged(new Rect(0, 0, 820, 461)); break;
                    case 5: listener.onSizeChanged(new Rect(0, 0, 1500, 500)); break;
                    case 6: listener.onSizeChanged(new Rect(0, 0, 1280, 720)); break;
                    case 7: listener.onSizeChanged(new Rect(0, 0, 1024, 1365)); break;
                    case 8: listener.onSizeChanged(new Rect(0, 0, 2048, 2730)); break;
                    case 9: listener.onSizeChanged(new Rect(0, 0, 1365, 1024)); break;
                    case 10: listener.onSizeChanged(new Rect(0, 0, 2730, 2048)); break;
                    case 11: listener.onSizeChanged(new Rect(0, 0, 1024, 1536)); break;
                    case 12: listener.onSizeChanged(new Rect(0, 0, 2048, 3072)); break;
                    case 13: listener.onSizeChanged(new Rect(0, 0, 1536, 1024)); break;
                    case 14: listener.onSizeChanged(new Rect(0, 0, 3072, 2048)); break;

                    case 15:
                    case 16: listener.onSizeChanged(new Rect(0, 0, dmDevice.widthPixels, dmDevice.heightPixels)); break;
                    case 17: listener.onSizeChanged(new Rect(0, 0, dmDevice.heightPixels, dmDevice.widthPixels)); break;
                    case 18: listener.onSizeChanged(new Rect(0, 0, dmDevice.widthPixels * 2, dmDevice.heightPixels)); break;
                    case 19: listener.onSizeChanged(new Rect(0, 0, dmDevice.heightPixels, dmDevice.widthPixels * 2)); break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The list dialog has no buttons; it closes only through dismiss or by being cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.image_size);
        builder.setView(layout);

        dialog = builder.create();
    }

    /**
     * Callers dismiss here after a choice, since selecting a row does not close the dialog.
     */
    public void dismiss(){
        dialog.dismiss();
    }

    public void setSizeSelectListener(SizeSelectListener listener){
        this.listener = listener;
    }

    public void show(){
        dialog.show();
    }
}

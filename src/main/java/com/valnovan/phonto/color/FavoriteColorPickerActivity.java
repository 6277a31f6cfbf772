/*
 * Lets the user choose a color from a seek bar, a hex code dialog, an eyedropper screen or a grid
 * of saved favorites, then returns it as the "color" extra of the result. Favorites are kept as a
 * Gson JSON list in private SharedPreferences; the grid adapter shares the same list, so every add
 * or remove is followed by a save and notifyDataSetChanged. The field color holds the current
 * choice and is rewritten by the seek bar, the hex dialog and the initial intent extra. Tapping a
 * favorite, picking with the eyedropper or pressing apply ends the activity with RESULT_OK;
 * cancel, or apply with no color, ends it with RESULT_CANCELED.
 */
package com.valnovan.phonto.color;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnovan.phonto.R;
import com.valnovan.util.DeleteDialog;

import java.util.ArrayList;

/**
 * Color picker with a saved list of favorite colors.
 * Intent extras read in onCreate:
 *     color:  Initial color.
 *     bitmapUri:  Bitmap file to pick color.
 *     isEyedropperButtonVisible:  Visibility of eye dropper button.
 *
 */
public class FavoriteColorPickerActivity extends AppCompatActivity implements View.OnTouchListener {
    static final String TAG = "ColorPickerActivity";

    private ColorSeekBarLayout colorSeekBarLayout;
    /**
     * Current choice; set to null when the hex dialog returns a fully transparent color.
     */
    private FavoriteColor color;
    private AppCompatImageButton eyedropperButton;
    private GridView gridView;
    /**
     * Favorite colors, shared with the grid adapter and saved as JSON under
     * GSON_FAVORITE_COLOR_KEY.
     */
    private ArrayList<FavoriteColor> arrayList;
    private Uri bitmapUri;
    private AppCompatButton colorTextButton;

    private static final String GSON_FAVORITE_COLOR_KEY = "FavoriteColorKey";

    @Override
    public void finish() {
        super.finish();
        // Every finish call in this class, including the ones from the buttons and the outside
        // tap, closes with the fade animation.
        overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A recreated instance closes as soon as its saved state is restored; it calls
        // super.finish, so the fade from this class's finish is not applied.
        super.finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorite_color_picker);

        Intent intent = getIntent();

        // Without a color extra the starting color is built from 0.
        color = new FavoriteColor(intent.getIntExtra("color", 0));
        bitmapUri = intent.getParcelableExtra("bitmapUri");
        boolean isEyedropperButtonVisible = intent.getBooleanExtra("isEyedropperButtonVisible", false);

        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();

        // SharePreference data load
        final Gson gson = new Gson();
        final SharedPreferences preferenceFavoriteColor = getSharedPreferences("pref_phonto_color", MODE_PRIVATE);
        arrayList = new ArrayList<>();
        // The empty default keeps arrayList as a new empty list when nothing has been saved yet.
        String json = preferenceFavoriteColor.getString(GSON_FAVORITE_COLOR_KEY, "");
        if ( json != null && !json.isEmpty() ) {
            // The TypeToken keeps the generic element type so Gson builds FavoriteColor objects,
            // not generic maps.
            arrayList = gson.fromJson(json, new TypeToken<ArrayList<FavoriteColor>>() {}.getType());
        }

        ConstraintLayout rl = (ConstraintLayout)findViewById(R.id.favorite_color_layout_root);
        rl.setOnTouchListener(this);

        // set width of color cell (38dp)
        int width = (int) (38 * dm.density + 0.5f);//横幅38dpをpxに変換

        gridView = (GridView)rl.findViewById(R.id.favorite_color_grid);
        gridView.setColumnWidth(width);

        final FavoriteColorAdapter arradpt=new FavoriteColorAdapter(this, arrayList);
        arradpt.columnWidth = width;
        gridView.setAdapter(arradpt);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Tapping a favorite returns it at once with RESULT_OK, without going through the
                // apply button.
                FavoriteColor color = arrayList.get(position);

                Intent intent = new Intent();
                intent.putExtra("color", color.getColorInt());
                setResult(RESULT_OK, intent);
                FavoriteColorPickerActivity.this.finish();
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id){

                final FavoriteColor color = arrayList.get(position);
                // The preview is 88 pixels high with layout weight 10, and its margins are pixel
                // values too.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        88,
                        10);
                params.setMargins(40,20,40,20);

                TextView textView = new TextView(FavoriteColorPickerActivity.this);
                textView.setLayoutParams(params);
                textView.setBackgroundColor(color.getColorInt());
                textView.setGravity(Gravity.CENTER);
                String textColor = "undefined";

                try {
                    // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF8800 is shown as
                    // FF8800.
                    textColor = String.format("%06X", color.getColorInt() & 0xFFFFFF);
                } catch ( Exception e ) {}

                textView.setText("#" + textColor);
                textView.setTextColor(Color.WHITE);
                textView.setShadowLayer(4.0f, 1f, 1f, Color.rgb(12, 12, 12));

                DialogInterface.OnClickListener listener = (dialog, which) -> {
                    // deleteAction
                    arrayList.remove(position);
                    String json2 = gson.toJson(arrayList);
                    preferenceFavoriteColor.edit().putString(GSON_FAVORITE_COLOR_KEY, json2).apply();
                    arradpt.notifyDataSetChanged();
                };

                DeleteDialog deleteDialog = new DeleteDialog(FavoriteColorPickerActivity.this, R.string.confirm_remove_color, textView, listener);
                deleteDialog.show();
                return true;
            }
        });

        final View colorButton = rl.findViewById(R.id.favorite_color_button);

        final AppCompatButton colorSaveButton = (AppCompatButton)rl.findViewById(R.id.favorite_color_save_button);

        colorTextButton = (AppCompatButton)rl.findViewById(R.id.favorite_color_text_button);

        colorTextButton.setOnClickListener( v -> {

            // The dialog starts from 0 when no color is selected.
            int colorInt = 0;

            if ( color != null ) {
                colorInt = color.getColorInt();
            }

            HexColorCodeInputDialog dialog = new HexColorCodeInputDialog(FavoriteColorPickerActivity.this, colorInt);
            dialog.setOnSelectListener( new HexColorCodeInputDialog.OnSelectListener() {
                @Override
                public void onSelect(int colorInt) {
                    // A color with any alpha is accepted; alpha 0 clears the choice, darkens the
                    // preview and disables saving.
                    if ( Color.alpha(colorInt) > 0 ) {
                        color = new FavoriteColor(colorInt);
                        if ( colorSeekBarLayout != null ) {
                            colorSeekBarLayout.setColor(colorInt, false);
                        }
                        colorSaveButton.setEnabled(true);

                    } else {
                        color = null;
                        colorButton.setBackgroundColor(0xCC000000); // dark
                        colorSaveButton.setEnabled(false);
                    }
                }
            });
            dialog.show();
        });

        // colorButton
        if ( colorButton != null ) {
            if ( color != null ) {
                // A transparent starting color shows the dark background and leaves the hex text
                // unchanged.
                if (color.alpha == 0) {
                    // transparent color
                    colorButton.setBackgroundColor(0xCC000000); // dark
                } else {
                    try {
                        String str = String.format("%06X", color.getColorInt() & 0xFFFFFF);
                        colorTextButton.setText(str);
                        colorButton.setBackgroundColor(color.getColorInt());
                    } catch (Exception e) {
                    }
                }
            } else {
                // no color
                colorButton.setBackgroundColor(0xCC000000); // dark
            }
        }

        // set color listener to [SAVE] button
        if ( colorSaveButton != null ) {

            colorSaveButton.setOnClickListener(view -> {

                // Null or transparent colors are never saved.
                if (color != null && color.alpha != 0) {

                    // The duplicate check relies on FavoriteColor.equals through indexOf; an
                    // already saved color is ignored.
                    if (arrayList.indexOf(color) >= 0) {
                        return;
                    }

                    // add color to array
                    arrayList.add(color);
                    colorSaveButton.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

                    // save array to SharedPreferences
                    String json1 = gson.toJson(arrayList);
                    preferenceFavoriteColor.edit().putString(GSON_FAVORITE_COLOR_KEY, json1).apply();

                    // refresh grid view
                    arradpt.notifyDataSetChanged();

                    try {
                        // Scrolls to the new last item; any exception thrown here is swallowed.
                        gridView.smoothScrollToPosition(arrayList.size() - 1);
                    } catch (Exception e) {
                    }
                }
            });
        }

        colorSeekBarLayout = (ColorSeekBarLayout) rl.findViewById(R.id.seekbar);
        // With alpha turned off, seek-bar colors do not offer a transparency control.
        colorSeekBarLayout.setAlphaAllowed(false);

        if ( color != null ) {
            colorSeekBarLayout.setColor(color.getColorInt(), false);
        }

        colorSeekBarLayout.setColorSeekBarLayoutListener(new ColorSeekBarLayout.ColorSeekBarLayoutListener() {

            @Override
            public void onProgressChanged(int pickedColorInt) {
                // Each seek-bar change replaces the current color and updates the hex text and
                // preview button.
                color = new FavoriteColor( pickedColorInt );
                String hex = String.format("%06X", pickedColorInt & 0xFFFFFF);
                colorTextButton.setText(hex);

                colorButton.setBackgroundColor(pickedColorInt);
            }

            @Override
            public void onTouch(View v, MotionEvent event) {
                //NOP
            }
        });

        eyedropperButton = (AppCompatImageButton)rl.findViewById(R.id.eyedropper);
        eyedropperButton.setOnClickListener(view -> {
            Intent eyedropperIntent = new Intent(FavoriteColorPickerActivity.this, EyedropperActivity.class);
            eyedropperIntent.putExtra("bitmapUri", bitmapUri);
            // The eyedropper gets the same bitmap URI this activity received; its result is
            // handled by eyeLauncher.
            eyeLauncher.launch(eyedropperIntent);
        });

        // The button is only made visible here; otherwise the visibility from the layout stays.
        if ( isEyedropperButtonVisible == true ) {
            eyedropperButton.setVisibility(View.VISIBLE);
        }

        AppCompatButton applyButton = (AppCompatButton) findViewById( R.id.apply_button);
        applyButton.setOnClickListener(view -> {
            Intent result = new Intent();
            // Apply returns the current color, or RESULT_CANCELED with an empty intent when no
            // color is selected.
            if ( color != null ) {
                result.putExtra("color", color.getColorInt());
                setResult(RESULT_OK, result);
            } else {
                setResult(RESULT_CANCELED, result);
            }
            FavoriteColorPickerActivity.this.finish();
        });

        AppCompatButton cancelButton = (AppCompatButton) findViewById( R.id.cancel_button);
        cancelButton.setOnClickListener(view -> {
            Intent result = new Intent();
            setResult(RESULT_CANCELED, result);
            FavoriteColorPickerActivity.this.finish();
        });
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> eyeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {

                        if (result.getResultCode() != RESULT_OK) {
                            return;
                        }

                        Intent data = result.getData();

                        // The eyedropper color is passed straight back as this activity's result,
                        // skipping the apply button; a missing extra gives 0.
                        int color = data.getIntExtra("color", 0);
                        Log.d(TAG, "eyeLauncher !! " + color);

                        Intent intent = new Intent();
                        intent.putExtra("color", color);
                        setResult(RESULT_OK, intent);
                        finish();
                    });

    // used for closing color picker view when tapping around picker view area.
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        boolean result = true;

        final int X = (int) event.getX();
        final int Y = (int) event.getY();

        // Masking with ACTION_MASK removes the pointer index bits so only the action type is
        // compared.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_UP:
                // Only a finger lifted more than 40 pixels above the grid's top closes the picker;
                // every other touch returns true and is consumed.
                if (Y < gridView.getTop()-40){
                    finish();
                    result = false;
                }
                break;
        }
        return result;
    }
}

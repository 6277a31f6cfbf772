/*
 * Builds a fixed-width vertical toolbar whose only view added here is a horizontal RecyclerView,
 * with its content supplied by a MultiTypeAdapter given this toolbar. The toolbar also creates and
 * holds size, tilt, alpha, move, blend and trash buttons, all sharing one layout-params object
 * sized for three per row. Selection state covers only the size, tilt and alpha buttons:
 * setButtonSelected first calls clearSelection and then marks and recolours the pressed button.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;

public final class TextToolbar extends ButtonToolbar {

    public final AppCompatButton sizeButton;
    public final AppCompatButton tiltButton;
    public final AppCompatButton alphaButton;
    public final AppCompatButton moveButton;
    public final AppCompatButton blendButton;
    public final AppCompatImageButton trashButton;

    public TextToolbar(final Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.shape_text_toolbar_background);
        final int margin = 10;
        // Width is 280 dp converted to pixels and rounded, so at density 2.0 it is 560 px; the
        // third argument, 10, is the layout weight.
        this.setLayoutParams(new LinearLayout.LayoutParams((int) (28 * 10 * Resources.getSystem().getDisplayMetrics().density + 0.5f), LinearLayout.LayoutParams.WRAP_CONTENT, margin));
        this.setOrientation(LinearLayout.VERTICAL);
        // Adding 0.5f before the int cast rounds to the nearest pixel rather than truncating; 2 dp
        // at density 1.5 gives 3 px.
        final int padding = (int) (2 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        this.setPadding(padding, padding, padding , padding);

        final int param = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        // Three buttons per row, each with margins on both sides
        final LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                (int) ((this.getLayoutParams().width - padding * 2 - param * 2 * 3) * 1.0f / 3),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        param1.setMargins(param, param, param, param);

        // Every button gets the same param1 instance, so changing its size or margins later
        // affects all of them.
        this.sizeButton = ButtonToolbar.createButton(context, R.string.size, param1, 0, null);
        this.tiltButton = ButtonToolbar.createButton(context, R.string.tilt, param1, 1, null);
        this.alphaButton = ButtonToolbar.createButton(context, R.string.alpha, param1, 2, null);
        this.moveButton = ButtonToolbar.createButton(context, R.string.move, param1, 3, null);
        this.blendButton = ButtonToolbar.createButton(context, R.string.blend, param1, 4, null);
        this.trashButton = ButtonToolbar.createImageButton(context, R.drawable.ic_delete_24px, param1, 4, null);

        // Invisible placeholder that keeps the grid layout aligned
        final AppCompatButton spaceButton = ButtonToolbar.createButton(context, R.string.text, param1, -1, null);
        // INVISIBLE, unlike GONE, still takes up its measured space in a layout.
        spaceButton.setVisibility(View.INVISIBLE);
        {
            final RecyclerView horizontalField = new RecyclerView(context);
            horizontalField.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            ));
            {
                final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                horizontalField.setLayoutManager(manager);
            }
            // The adapter receives this toolbar and the type code 5, so the rows it binds can call
            // back into this toolbar.
            horizontalField.setAdapter(new MultiTypeAdapter(this, context, (byte) 5));
            // setHasFixedSize tells RecyclerView that adapter content changes will not alter its
            // own size, so it can skip re-measuring.
            horizontalField.setHasFixedSize(true);
            this.addView(horizontalField);
        }
    }

    @Override
    public final void clearSelection() {
        {
            // Only these three buttons are reset; move, blend and trash keep whatever selected
            // state and text colour they have.
            this.sizeButton.setSelected(false);
            this.sizeButton.setTextColor(Color.WHITE);
            this.tiltButton.setSelected(false);
            this.tiltButton.setTextColor(Color.WHITE);
            this.alphaButton.setSelected(false);
            this.alphaButton.setTextColor(Color.WHITE);
        }
    }

    public final AppCompatButton getSizeButton() { return this.sizeButton; }
    public final AppCompatButton getTiltButton() { return this.tiltButton; }
    public final AppCompatButton getAlphaButton() { return this.alphaButton; }
    public final AppCompatButton getMoveButton() { return this.moveButton; }
    public final AppCompatButton getBlendButton() { return this.blendButton; }
    public final AppCompatImageButton getTrashButton() { return this.trashButton; }

    @Override
    public void setButtonSelected(final Button button) {
        // A null button fails at once with NullPointerException, before any selection state is
        // cleared.
        if (null == button) { throw new NullPointerException(); }
        this.clearSelection();

        final Button fontButton;
        // View does not override equals, so these checks compare object identity.
        if (button.equals(this.getSizeButton())) {
            fontButton = this.getSizeButton();
        } else if (button.equals(this.getTiltButton())) {
            fontButton = this.getTiltButton();
        } else if (button.equals(this.getAlphaButton())) {
            fontButton = this.getAlphaButton();
        } else {
            fontButton = null;
        }
        if (fontButton != null) {
            fontButton.setSelected(true);
        }
        // The highlight colour is applied to any button passed in, even ones that fall through to
        // null above and are never marked selected.
        button.setTextColor(0xFFEEEE22);
    }

}

/*
 * Builds a vertical text-editing toolbar with nine buttons made by ButtonToolbar helpers under
 * indices 0 to 8, an invisible tenth button, and a horizontal RecyclerView whose adapter receives
 * this toolbar. All buttons share one LayoutParams sized so three fit across the 280dp width. Only
 * size, tilt and curve keep a selected state: setButtonSelected calls clearSelection, then marks
 * the matching button and recolours the text of the button it was given.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;

public final class ToolbarView extends ButtonToolbar {

    public final AppCompatButton editButton;
    public final AppCompatButton fontButton;
    public final AppCompatButton styleButton;
    public final AppCompatButton sizeButton;
    public final AppCompatButton tiltButton;
    public final AppCompatButton moveButton;
    public final AppCompatButton curveButton;
    /**
     * Created under index -1 with no owner and made invisible; it has no getter.
     */
    public final AppCompatButton hiddenButton;
    public final AppCompatImageButton duplicateButton;
    public final AppCompatImageButton trashButton;


    public AppCompatButton getEditButton() {
        return this.editButton;
    }

    public AppCompatButton getFontButton() {
        return this.fontButton;
    }

    public AppCompatButton getStyleButton() {
        return this.styleButton;
    }

    public AppCompatButton getSizeButton() {
        return this.sizeButton;
    }

    public AppCompatButton getTiltButton() {
        return this.tiltButton;
    }

    public AppCompatButton getMoveButton() {
        return this.moveButton;
    }

    public AppCompatButton getCurveButton() {
        return this.curveButton;
    }

    public AppCompatImageButton getDuplicateButton() {
        return this.duplicateButton;
    }

    public AppCompatImageButton getTrashButton() {
        return this.trashButton;
    }

    public ToolbarView(Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.shape_text_toolbar_background);
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts 280dp to pixels and rounds by adding 0.5 before truncating; at density 2.0 this
        // is 560.5, so 560.
        int menuWidth = (int)(280.0f * density + 0.5f);
        this.setLayoutParams(new LinearLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 10.0f));
        this.setOrientation(LinearLayout.VERTICAL);
        int padding = (int)(2.0f * density + 0.5f);
        this.setPadding(padding, padding, padding, padding);

        // 버튼 너비를 정확히 계산
        int margin = (int)(density * 1.0f + 0.5f);
        // Removes the left and right padding plus two margins for each of three buttons per row.
        // At density 2.0: padding 4, margin 2, so 560 - 8 - 12 = 540, giving buttons 180 px wide.
        int availableWidth = menuWidth - padding * 2 - margin * 2 * 3;
        // This single params object is shared by every button below, so changing it later affects
        // all of them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(availableWidth * 1.0f / 3.0f), ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(margin, margin, margin, margin);

        // 모든 버튼을 동일한 레이아웃으로 생성
        this.editButton = ButtonToolbar.createTextButton(context, R.string.text, params, 0, this);
        this.fontButton = ButtonToolbar.createTextButton(context, R.string.font, params, 1, this);
        this.styleButton = ButtonToolbar.createTextButton(context, R.string.style, params, 2, this);
        this.sizeButton = ButtonToolbar.createTextButton(context, R.string.size, params, 3, this);
        this.tiltButton = ButtonToolbar.createTextButton(context, R.string.tilt, params, 4, this);
        this.moveButton = ButtonToolbar.createTextButton(context, R.string.move, params, 5, this);
        this.curveButton = ButtonToolbar.createTextButton(context, R.string.curve, params, 6, this);
        this.duplicateButton = ButtonToolbar.createImageButton(context, R.drawable.ic_copy_24dp, params, 7, this);
        this.trashButton = ButtonToolbar.createImageButton(context, R.drawable.ic_delete_24px, params, 8, this);

        this.hiddenButton = ButtonToolbar.createTextButton(context, R.string.text, params, -1, null);
        this.hiddenButton.setVisibility(View.INVISIBLE);

        RecyclerView recyclerView = new RecyclerView(context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with weight 1.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
        // Orientation 0 is horizontal, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        recyclerView.setAdapter(new MultiTypeAdapter(this, context, (byte)7));
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // relayout on such changes.
        recyclerView.setHasFixedSize(true);
        this.addView(recyclerView);
    }

    @Override
    public void clearSelection() {
        // 선택 가능한 버튼들의 선택 상태 해제
        this.sizeButton.setSelected(false);
        this.sizeButton.setTextColor(Color.WHITE);
        this.tiltButton.setSelected(false);
        this.tiltButton.setTextColor(Color.WHITE);
        this.curveButton.setSelected(false);
        this.curveButton.setTextColor(Color.WHITE);
    }

    @Override
    public void setButtonSelected(Button button) {
        Button selectedButton = button;
        // getClass() throws NullPointerException for a null button before any selection is
        // cleared.
        selectedButton.getClass();
        // Clearing first keeps at most one of size, tilt and curve selected.
        this.clearSelection();
        if (selectedButton.equals(this.sizeButton)) {
            this.sizeButton.setSelected(true);
        } else if (selectedButton.equals(this.tiltButton)) {
            this.tiltButton.setSelected(true);
        } else if (selectedButton.equals(this.curveButton)) {
            this.curveButton.setSelected(true);
        }
        // Applies the fixed highlight colour to whatever button was passed, including ones that
        // are not among the three and so never get a selected flag.
        selectedButton.setTextColor(-1118686);
    }
}

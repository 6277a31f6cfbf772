/*
 * Wraps one AppCompatButton as a RecyclerView row holder and exposes that same button through a
 * final field.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonHolder extends RecyclerView.ViewHolder {
    public final AppCompatButton button;
    public ButtonHolder(AppCompatButton button) {
        super(button);
        this.button = button;
    }
}

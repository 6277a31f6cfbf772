package unnamed;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Keeps the button both as the wrapped view and as a typed field.
 */
public final class ButtonHolder extends ViewWrapper {
    public final AppCompatButton button;
    public ButtonHolder(AppCompatButton button) {
        super(button);
        this.button = button;
    }
}

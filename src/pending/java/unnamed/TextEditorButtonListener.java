/*
 * Acts on a ColorInputController's text editor according to type: deleting before the cursor,
 * inserting a line break or space, confirming the color, or closing.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

public final class TextEditorButtonListener implements View.OnClickListener {
    public final byte type;
    public final ColorInputController target;

    @Override
    public final void onClick(View v) {
        ColorInputController controller = this.target;
        switch (this.type) {
            case 0:
                // Removes the single character before the selection start. Example: cursor at 2 in
                // "abc" gives delete(1, 2), removing "b". Position 0, or -1 when there is no
                // selection, deletes nothing.
                int position = controller.editText.getSelectionStart();
                if (position > 0) {
                    Editable editableText = controller.editText.getText();
                    if (editableText != null) {
                        editableText.delete(position - 1, position);
                    }
                }
                // The editing keys give haptic feedback even when the text did not change; the
                // null check lets onClick run without a view.
                if (v != null) {
                    v.performHapticFeedback(3);
                }
                break;
            case 1:
                Editable editableTextInsertReturn = controller.editText.getText();
                if (editableTextInsertReturn != null && controller.editText.getSelectionStart() >= 0) {
                    editableTextInsertReturn.insert(controller.editText.getSelectionStart(), "\n");
                }
                if (v != null) {
                    v.performHapticFeedback(3);
                }
                break;
            case 2:
                // Hides the editor before the listener receives colorItem.color.
                controller.setVisible(false);
                ColorInputListener colorInputListener = controller.listener;
                colorInputListener.onColorChanged(controller.colorItem.color);
                break;
            case 3:
                // Closes only when a popup exists; otherwise the click does nothing.
                if (controller.popup != null) {
                    controller.setVisible(false);
                }
                break;
            // Any other type, including negative byte values, inserts a space at the cursor when a
            // selection position exists.
            default:
                Editable editableTextInsertSpace = controller.editText.getText();
                if (editableTextInsertSpace != null && controller.editText.getSelectionStart() >= 0) {
                    editableTextInsertSpace.insert(controller.editText.getSelectionStart(), " ");
                }
                if (v != null) {
                    v.performHapticFeedback(3);
                }
        }
    }

    public TextEditorButtonListener(ColorInputController controller, byte type) {
        this.type = type;
        this.target = controller;
    }
}

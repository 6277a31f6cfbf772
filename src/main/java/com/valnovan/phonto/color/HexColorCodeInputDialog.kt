/*
 * Shows a dialog for typing a six-digit RGB hex code with the layout's own buttons instead of the
 * soft keyboard, previews the code on a color button and passes the parsed color to
 * onSelectListener when Done is pressed. The constructor inflates the layout, pre-fills the field
 * from the given color, and wires the delete, cursor and character buttons to the one edit text. A
 * text watcher enables Done only while the text is exactly six characters that Color.parseColor
 * accepts. Set onSelectListener before calling show().
 */
package com.valnovan.phonto.color

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import com.valnovan.phonto.R
import java.util.EventListener
import java.util.Locale

class HexColorCodeInputDialog(c: Context, color: Int) : View.OnClickListener {

    /**
     * Assigned in init. The button handlers and onClick use it with non-null assertions.
     */
    private var editText: AppCompatEditText? = null
    /**
     * Null until builder.create() near the end of init, so the text watcher returns early until
     * then.
     */
    private var dialog: AlertDialog? = null
    private var context: Context = c

    interface OnSelectListener : EventListener {
        fun onSelect(color: Int)
    }

    /**
     * Called only with a color that parsed, and since the parsed text has six digits, that color
     * is always opaque.
     */
    var onSelectListener: OnSelectListener? = null

    init {
        val inflater = LayoutInflater.from(context).inflate(R.layout.favorite_color_edit_text, null) as LinearLayout
        editText = inflater.findViewById(R.id.text_input_edit_text)
        editText?.showSoftInputOnFocus = false
        val colorButton = inflater.findViewById<View>(R.id.favorite_color_button)!!
        // A fully transparent color leaves the field empty and the preview at its layout default.
        if (Color.alpha(color) > 0) {
            try {
                // The alpha byte is masked off, e.g. 0xFF3366CC gives "3366CC".
                val text = String.format(Locale.ROOT, "%06X", color and 0xFFFFFF)
                editText?.setText(text)
                editText?.setSelection(text.length)
                colorButton.setBackgroundColor(color)
            } catch (e: Exception) {
            }
        }
        editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
                // Returns early while the dialog or its positive button doesn't exist yet, so
                // edits made before that leave the preview and Done unchanged.
                val button = dialog?.getButton(AlertDialog.BUTTON_POSITIVE) ?: return
                // For example, "3366CC" becomes "#3366CC", which gives 0xFF3366CC. Characters that
                // are not hex make parseColor throw, and that falls through to the disabled state
                // below.
                if (text.length == 6) {
                    try {
                        colorButton.setBackgroundColor(Color.parseColor("#$text"))
                        button.isEnabled = true
                        return
                    } catch (e: Exception) {
                    }
                }
                // Any other length, such as five or seven characters, shows black and disables
                // Done.
                colorButton.setBackgroundColor(Color.BLACK)
                button.isEnabled = false
            }
        })
        val builder = AlertDialog.Builder(c)
        builder.setPositiveButton(R.string.done) { dialogInterface, _ ->
            try {
                // If parsing fails, the listener is skipped, but the dialog is still dismissed.
                val newColor = Color.parseColor("#" + editText?.text.toString())
                onSelectListener?.onSelect(newColor)
            } catch (e: Exception) {
            }
            dialogInterface.dismiss()
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.setView(inflater)
        dialog = builder.create()
        dialog?.setOnShowListener {
            editText?.requestFocus()
            // Runs on every show, so Done stays disabled, even over a pre-filled valid code, until
            // the text changes.
            dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
        }
        val controls = inflater.findViewById<LinearLayout>(R.id.layout_controls)!!
        val buttonDelete = controls.findViewById<AppCompatImageButton>(R.id.button_delete)!!
        buttonDelete.setOnClickListener {
            val editable = editText?.text
            // Deletes the one character before the cursor. At position 0 nothing happens.
            val selectionStart = editText?.selectionStart!!
            if (editable != null && selectionStart > 0) {
                editable.delete(selectionStart -1, selectionStart)
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
        }
        buttonDelete.setOnLongClickListener {
            val editable = editText?.text
            val selectionStart = editText?.selectionStart!!
            if (editable != null && selectionStart > 0) {
                // Clears everything before the cursor and keeps the text after it.
                editable.delete(0, selectionStart)
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            // Returning true consumes the long press, so no click follows it.
            true
        }
        val buttonLeft = controls.findViewById<AppCompatButton>(R.id.button_left)!!
        buttonLeft.setOnClickListener {
            val i = editText?.selectionStart!!
            if (i > 0) {
                // Moves the cursor back by one, stopping at 0.
                editText?.setSelection(i -1)
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
        }
        val buttonRight = controls.findViewById<AppCompatButton>(R.id.button_right)!!
        buttonRight.setOnClickListener {
            val i = editText?.selectionStart!!
            val len = editText?.length()!!
            // Moves the cursor forward by one, stopping at the text length.
            if (i < len) {
                editText?.setSelection(i +1)
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
        }
        val alpha = inflater.findViewById<LinearLayout>(R.id.layout_alpha)!!
        // The inclusive range uses childCount - 1, so each child is visited. An empty layout gives
        // 0..-1, which runs no iterations.
        val alphaCount = alpha.childCount -1
        for (i in 0..alphaCount) {
            val child = alpha.getChildAt(i)
            // Every child of the three character rows routes to onClick, which casts the child to
            // AppCompatButton.
            child.setOnClickListener(this)
        }
        val numeric1 = inflater.findViewById<LinearLayout>(R.id.layout_numeric1)!!
        val count1 = numeric1.childCount -1
        for (i in 0..count1) {
            numeric1.getChildAt(i).setOnClickListener(this)
        }
        val numeric2 = inflater.findViewById<LinearLayout>(R.id.layout_numeric2)!!
        val count2 = numeric2.childCount -1
        for (i in 0..count2) {
            numeric2.getChildAt(i).setOnClickListener(this)
        }
    }

    /**
     * Inserts the tapped button's label at the cursor. No length limit is applied here, and the
     * watcher keeps Done disabled for anything other than six characters.
     */
    override fun onClick(p0: View?) {
        val control = p0 as AppCompatButton
        val editable = editText!!.text!!
        editable.insert(editText!!.selectionStart, control.text)
        control.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    fun show() {
        dialog?.show()
    }

    companion object {
        const val TAG = "HexColorCodeInputDialog"
    }
}

package com.valnovan.phonto;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.valnovan.phonto.databinding.TextInputDialogBinding;
import com.valnovan.phonto.font.MyFont;

import java.util.EventListener;

/**
 * Dialog to type a text and pick its alignment, vertical layout and font. Done reports all four
 * through onComplete; Cancel reports nothing. The font button only asks the listener to open the
 * font list, whose result comes back through updateFont.
 */
public class TextInputDialog extends AlertDialog {

    public interface OnStateChangedListener extends EventListener {
        void onComplete(TextInputDialog dialog, String inputText, MyFont font, Paint.Align align, boolean isVertical);
        void onFontChanged(String familyName);
    }

    private final TextInputDialogBinding binding;
    private OnStateChangedListener listener;

    private MyFont font;
    private Paint.Align align;
    private boolean isVertical;

    /**
     * For a new text: empty, the default font, left aligned and horizontal.
     */
    public TextInputDialog(Context context) {
        this(context, "", MyFont.getDefaultFont(context), Paint.Align.LEFT, false);
    }

    public TextInputDialog(Context context, String text, MyFont font, Paint.Align align, boolean isVertical) {
        super(context);
        this.align = align;
        this.isVertical = isVertical;

        binding = TextInputDialogBinding.inflate(LayoutInflater.from(context));
        setView(binding.getRoot());

        binding.textInputVerticalWarning.setText(R.string.text_input_vertical_warning);
        if (text != null) {
            binding.textInputEditText.setText(text);
            binding.textInputEditText.setSelection(text.length());
        }

        // Alignment goes round left, centre, right.
        binding.textInputAlignButton.setOnClickListener(v -> {
            switch (this.align) {
                case LEFT:
                    this.align = Paint.Align.CENTER;
                    break;
                case CENTER:
                    this.align = Paint.Align.RIGHT;
                    break;
                default:
                    this.align = Paint.Align.LEFT;
                    break;
            }
            updateAlignButton();
        });

        binding.textInputVerticalButton.setOnClickListener(v -> {
            this.isVertical = !this.isVertical;
            updateVerticalButton();
        });

        binding.textInputFontButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFontChanged(this.font.getFamilyName());
            }
        });

        updateFont(font);
        updateAlignButton();
        updateVerticalButton();

        setButton(BUTTON_POSITIVE, context.getString(R.string.done), (dialog, which) -> {
            if (listener != null) {
                listener.onComplete(this, binding.textInputEditText.getText().toString(),
                        this.font, this.align, this.isVertical);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> {
        });

        // The keyboard opens with the dialog.
        binding.textInputEditText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The font button shows the family name, and the text is typed in the font itself. A null
     * font is ignored.
     */
    public void updateFont(MyFont font) {
        if (font == null) {
            return;
        }
        this.font = font;

        final String familyName = font.getFamilyName();
        if (familyName == null || familyName.length() == 0) {
            binding.textInputFontButton.setText(R.string.font);
        } else {
            binding.textInputFontButton.setText(familyName);
        }
        if (font.getTypeface() != null) {
            binding.textInputEditText.setTypeface(font.getTypeface());
        }
    }

    private void updateAlignButton() {
        switch (align) {
            case CENTER:
                binding.textInputAlignButton.setText(R.string.text_input_align_center);
                break;
            case RIGHT:
                binding.textInputAlignButton.setText(R.string.text_input_align_right);
                break;
            default:
                binding.textInputAlignButton.setText(R.string.text_input_align_left);
                break;
        }
    }

    private void updateVerticalButton() {
        binding.textInputVerticalButton.setText(isVertical ? R.string.text_input_vertical : R.string.text_input_horizontal);
        binding.textInputVerticalButton.setSelected(isVertical);
        binding.textInputVerticalWarning.setVisibility(isVertical ? View.VISIBLE : View.GONE);
    }
}

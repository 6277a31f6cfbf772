/*
 * Bottom-sheet dialog showing an optional icon, title, message and custom view above one
 * configurable button. onCreateView inflates the layout and gathers its views into a
 * ColorFormatValue binding; if any view is absent, it reports that view's id and returns null.
 * onViewCreated then fills the binding from the argument Bundle. The binding lives until
 * onDestroyView clears it. On dismissal without invokeOnButtonClicked, an empty result is posted
 * to the parent fragment manager under the request key.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valnovan.phonto.R;

import java.util.Objects;

public class SimpleDialogFragment extends AppBottomSheetFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is valid only while the view exists.
     */
    public ColorFormatValue binding;
    /**
     * Key the dismiss result is posted under; replaced from the arguments in onViewCreated.
     */
    public String requestKey = "requestKey";
    /**
     * Read from the arguments; when true, onDismiss posts no result.
     */
    public boolean invokeOnButtonClicked;
    /**
     * Shown only if assigned before onViewCreated runs.
     */
    public View customView;

    @Override public final View onCreateView( LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        var view = inflater.inflate(R.layout.simple_dialog, container, false);
        // resourceId is set before each lookup, so when a lookup fails the report below names the
        // view that was missing.
        int resourceId = R.id.bottom_buttons;
        LinearLayout viewById = (LinearLayout) ViewFinder.find(view, (int)resourceId);

        if (viewById != null) {
            resourceId = R.id.button;
            AppCompatButton button = (AppCompatButton) ViewFinder.find(view, (int)resourceId);

            if (button != null) {
                resourceId = R.id.icon;
                AppCompatImageView icon = (AppCompatImageView) ViewFinder.find(view, (int)resourceId);
                if (icon != null) {
                    resourceId = R.id.message;
                    AppCompatTextView message = (AppCompatTextView) ViewFinder.find(view, (int)resourceId);

                    if (message != null) {
                        // The inflated root is cast to LinearLayout; it is both stored in the
                        // binding and returned as the fragment's view.
                        var linearLayout = (LinearLayout)view;

                        resourceId = R.id.title;
                        AppCompatTextView title = (AppCompatTextView) ViewFinder.find(view, (int)resourceId);
                        if (title != null) {
                            resourceId = R.id.view;
                            LinearLayout customContainer = (LinearLayout) ViewFinder.find(view, (int)resourceId);
                            if (customContainer != null) {
                                this.binding =
                                    new ColorFormatValue(
                                        button,
                                        icon,
                                        message,
                                        linearLayout,
                                        title,
                                        customContainer);
                                linearLayout.getClass();
                                return (View)linearLayout;
                            }
                        }
                    }
                }
            }
        }

        // Reached when any required view is missing; binding is not assigned on this path and the
        // fragment gets no view.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
        return null;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // Arguments are required: every setting below is read from this Bundle.
        Bundle requireArguments = this.getArguments();
        // getString with a default returns "requestKey" when the key is absent or maps to null, so
        // requireNonNull below does not fail.
        String requestKey = requireArguments.getString(
            "REQUEST_KEY_KEY",
            "requestKey");

        this.requestKey = Objects.requireNonNull(requestKey);
        // For each id below, 0 means not supplied, and the matching block skips its view.
        int iconResId = requireArguments.getInt("ICON_KEY", 0);
        String titleText = requireArguments.getString("TITLE_KEY");
        int titleResId = requireArguments.getInt("TITLE_ID_KEY", 0);
        String messgeText = requireArguments.getString("MESSGE_KEY");
        int messgeResId = requireArguments.getInt("MESSGE_ID_KEY", 0);
        int buttonTextResId = requireArguments.getInt("BUTTON_TEXT_ID", 0);
        int buttonTextColorResId = requireArguments.getInt("BUTTON_TEXT_COLOR_ID", 0);
        int buttonBackgroundResId = requireArguments.getInt("BUTTON_BACKGROUND_ID", 0);
        invokeOnButtonClicked = requireArguments.getBoolean("INVOKE_ON_BUTTON_CLICKED", false);

        if (iconResId != 0) {
            ColorFormatValue binding = this.binding;
            binding.getClass();
            ((AppCompatImageView) binding.icon).setBackgroundResource(iconResId);
            binding = this.binding;
            binding.getClass();
            ((AppCompatImageView) binding.icon).setVisibility(View.VISIBLE);
        }

        // A text string takes precedence over the resource id; with neither, the title view is
        // left untouched.
        if (titleText != null) {
            ColorFormatValue binding2 = this.binding;
            binding2.getClass();
            ((AppCompatTextView) binding2.title).setText(titleText);
            binding2 = this.binding;
            binding2.getClass();
            ((AppCompatTextView) binding2.title).setVisibility(View.VISIBLE);
        } else if (titleResId != 0) {
            ColorFormatValue binding3 = this.binding;
            binding3.getClass();
            ((AppCompatTextView) binding3.title).setText(titleResId);
            binding3 = this.binding;
            binding3.getClass();
            ((AppCompatTextView) binding3.title).setVisibility(View.VISIBLE);
        }

        // Same precedence as the title: the string first, then the resource id.
        if (messgeText != null) {
            ColorFormatValue binding4 = this.binding;
            binding4.getClass();
            ((AppCompatTextView) binding4.message).setText(messgeText);
            binding4 = this.binding;
            binding4.getClass();
            ((AppCompatTextView) binding4.message).setVisibility(View.VISIBLE);
        } else if (messgeResId != 0) {
            ColorFormatValue binding5 = this.binding;
            binding5.getClass();
            ((AppCompatTextView) binding5.message).setText(messgeResId);
            binding5 = this.binding;
            binding5.getClass();
            ((AppCompatTextView) binding5.message).setVisibility(View.VISIBLE);
        }

        if (customView != null) {
            ColorFormatValue binding6 = this.binding;
            binding6.getClass();
            ((LinearLayout) binding6.customContainer).addView(customView);
            binding6 = this.binding;
            binding6.getClass();
            ((LinearLayout) binding6.customContainer).setVisibility(View.VISIBLE);
        }

        if (buttonTextResId != 0) {
            ColorFormatValue binding7 = this.binding;
            binding7.getClass();
            ((AppCompatButton) binding7.button).setText(buttonTextResId);
        }

        // The argument is a color resource id, resolved to a color value through the context
        // before it is applied.
        if (buttonTextColorResId != 0) {
            ColorFormatValue binding8 = this.binding;
            binding8.getClass();
            TextView button = (AppCompatButton) binding8.button;
            Context requireContext = this.requireContext();
            requireContext.getClass();
            button.setTextColor(requireContext.getColor(buttonTextColorResId));
        }

        if (buttonBackgroundResId != 0) {
            ColorFormatValue binding9 = this.binding;
            binding9.getClass();
            ((AppCompatButton) binding9.button).setBackgroundResource(buttonBackgroundResId);
        }

        // The button is wired last, after all appearance settings, to a ClickDispatcher bound to
        // this fragment.
        ColorFormatValue bindingN = this.binding;
        bindingN.getClass();
        ((AppCompatButton) bindingN.button).setOnClickListener(new ClickDispatcher(this, (byte) 17));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // getClass() throws for a null dialog before super.onDismiss runs.
        dialog.getClass();
        super.onDismiss(dialog);

        // The result is an empty Bundle, so receivers learn only that the sheet was dismissed
        // under requestKey.
        if (!this.invokeOnButtonClicked) {
            this.getParentFragmentManager().setFragmentResult(requestKey, new Bundle());
        }
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view hierarchy is gone.
        this.binding = null;
    }
}

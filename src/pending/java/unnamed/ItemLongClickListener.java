/*
 * Long-press handler shared by several screens. kind selects what target is and what the press
 * does, and every branch returns true so the press counts as consumed. The list branches turn the
 * pressed view into a position with RecyclerView.K and do nothing for -1 or when the list has no
 * listener. Otherwise they register a result listener under a request key on the owning activity,
 * then show a confirmation dialog whose answer that listener handles. Kind 2 edits text instead,
 * and any kind outside 0 to 4 treats target as a project list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.color.FavoriteColorRecyclerView;
import com.valnovan.phonto.font.FontActivity;
import com.valnovan.phonto.font.FontRecyclerView;
import com.valnovan.phonto.image.ImageActivity;
import com.valnovan.phonto.image.ImageRecyclerView;
import com.valnovan.phonto.image.PlainImageSizeActivity;
import com.valnovan.phonto.project.ProjectActivity;
import com.valnovan.phonto.project.ProjectRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class ItemLongClickListener implements android.view.View.OnLongClickListener {
    public final Object target;
    public final byte kind;

    public ItemLongClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        byte droppedHead = this.kind;
        Object target = this.target;

        switch(droppedHead) {

            // Favourite colours: the handler for key deleteColor gets the position, preferences
            // and codec, and the dialog shows a swatch of the pressed colour.
            case 0: {
                FavoriteColorRecyclerView recyclerView = (FavoriteColorRecyclerView)target;
                int position = RecyclerView.K(view);
                if (position != -1) {
                    ColorPicker picker = recyclerView.listener;
                    if (picker != null) {
                        ArrayList colors = recyclerView.getColors();
                        colors.getClass();
                        // The position indexes getColors directly, and getClass throws
                        // NullPointerException for a null list or entry.
                        Object item = colors.get(position);
                        item.getClass();
                        ColorItem color = (ColorItem) item;
                        ColorStoreHolder holder = (ColorStoreHolder) picker;
                        FavoriteColorFragment fragment = holder.fragment;
                        Context context = fragment.getContext();
                        context.getClass();
                        FragmentHost2 host = (FragmentHost2) context;
                        SharedPreferences preferences = holder.preferences;
                        JsonCodec codec = holder.codec;
                        // The listener is registered before the dialog is shown, so the answer
                        // sent under deleteColor has a receiver.
                        FragmentUtils.setResultListener(host, "deleteColor", new ActionResultHandler(fragment, position, preferences, codec));
                        SimpleDialogFragment dialog = DialogFactory.create(R.string.confirm_remove_color, 22, "deleteColor", null, null);
                        View swatch = new View(host);
                        // The swatch fills the width (-1 is MATCH_PARENT), is 88 pixels high with
                        // layout weight 10, and has 40-pixel side margins and 60-pixel top and
                        // bottom margins.
                        ViewGroup.MarginLayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, 88, 10.0F);
                        params.setMargins(40, 60, 40, 60);
                        swatch.setLayoutParams(params);
                        swatch.setBackgroundColor(color.getColor());
                        dialog.customView = swatch;
                        dialog.show(host);
                    }
                }

                return true;
            }

            // Fonts: the dialog opens only while the tab at position 1 is selected, and other tabs
            // ignore the press.
            case 1: {
                FontRecyclerView recyclerView = (FontRecyclerView)target;
                int position = RecyclerView.K(view);
                if (position != -1) {
                    FontItemListener itemListener = recyclerView.listener;
                    if (itemListener != null) {
                        Object item = recyclerView.getFonts().get(position);
                        item.getClass();
                        FontItem font = (FontItem) item;
                        FontActivity activity = ((FontActivityCallback) itemListener).activity;
                        int mode = FontActivity.mode;
                        TabLayout tabLayout = activity.getBinding().tabLayout;
                        if (tabLayout.getSelectedTabPosition() == 1) {
                            FragmentUtils.setResultListener(activity, "requestKey", new FontMenuResultListener(font, activity));
                            String familyName = font.name;
                            familyName.getClass();
                            // The dialog receives the font's family name as an argument and is
                            // kept in activity.fontDialog.
                            FontDialogFragment dialog = new FontDialogFragment();
                            Bundle arguments = new Bundle();
                            arguments.putString("FONT_FAMILY_NAME_KEY", familyName);
                            dialog.setArguments(arguments);
                            dialog.show(activity);
                            activity.fontDialog = dialog;
                        }
                    }
                }

                return true;
            }

            case 2: {
                EditTextPanel panel = (EditTextPanel)target;
                AppCompatEditText editText = panel.editText;
                Editable text = editText.getText();
                // getSelectionStart gives -1 without a selection and 0 at the start of the text,
                // and in both cases nothing is deleted and no haptic feedback plays. For example,
                // a cursor at 5 in "hello world" leaves " world".
                int selectionStart = editText.getSelectionStart();
                // Long press removes everything before the cursor
                if (text != null && selectionStart > 0) {
                    text.delete(0, selectionStart);
                    view.performHapticFeedback(3);
                }

                return true;
            }

            // Images: tab 0 ignores the press, and on other tabs the delete listener gets the
            // selected tab and the position.
            case 3: {
                ImageRecyclerView recyclerView = (ImageRecyclerView)target;
                int position = RecyclerView.K(view);
                if (position != -1) {
                    ImageItemListener itemListener = recyclerView.listener;
                    if (itemListener != null) {
                        ImageActivity activity = ((ImageActivityCallback) itemListener).activity;
                        TabLayout tabLayout = activity.tabLayout;
                        // A null tabLayout is reported through Intrinsics.throwUninitialized with
                        // the field's name.
                        if (tabLayout == null) {
                            Intrinsics.throwUninitialized("tabLayout");
                            throw null;
                        }
                        int selectedTab = tabLayout.getSelectedTabPosition();
                        if (selectedTab != 0) {
                            FragmentUtils.setResultListener(activity, "requestKey", new TemplateDeleteListener(selectedTab, activity, position));
                            DialogFactory.create(R.string.confirm_remove_template, 23, null, null, null).show(activity);
                        }
                    }
                }

                return true;
            }

            // Custom sizes: nothing happens unless sizeState.callback is set and the pressed
            // item's itemType is 1.
            case 4: {
                CustomSizeState sizeState = (CustomSizeState)target;
                if (sizeState.callback != null) {
                    int position = RecyclerView.K(view);
                    if (position != -1) {
                        Object item = sizeState.items.get(position);
                        item.getClass();
                        PlainImageSize size = (PlainImageSize) item;

                        if (size.itemType == 1) {
                            PlainImageSizeActivity activity = sizeState.activity;
                            activity.getClass();
                            FragmentUtils.setResultListener(activity, "requestKey", new SizeDeleteListener(position, activity, size));
                            String confirmText = activity.getString(R.string.delete_confirm);
                            confirmText.getClass();
                            // Message id 0 is passed along with ready text instead. The item's
                            // size is joined with x, so 1080 and 1920 give 1080x1920, and that is
                            // formatted into delete_confirm.
                            DialogFactory.create(0, 15, null, null, String.format(confirmText, Arrays.copyOf(new Object[]{size.width + "x" + size.height}, 1))).show(activity);
                        }
                    }
                }

                return true;
            }

            // Projects: the project folder is read again from the activity's own list at the same
            // position. Its name picks the message, using the editing-project text when it equals
            // activity.editingProjectName.
            default: {
                ProjectRecyclerView recyclerView = (ProjectRecyclerView)target;
                int position = RecyclerView.K(view);
                if (position != -1) {
                    ActivityCallback callback = recyclerView.listener;
                    if (callback != null) {
                        ArrayList files = recyclerView.files;
                        files.getClass();
                        Object item = files.get(position);
                        item.getClass();
                        File file = (File) item;
                        ProjectActivity activity = ((ProjectActivityListener)callback).activity;
                        int mode = ProjectActivity.mode;
                        ArrayList projectFiles = activity.getBinding().projectRecyclerView.files;
                        projectFiles.getClass();
                        Object projectItem = projectFiles.get(position);
                        projectItem.getClass();
                        File projectDir = (File) projectItem;
                        String projectName = projectDir.getName();
                        String editingName = activity.editingProjectName;
                        int messageId = R.string.confirm_remove_project;
                        if (editingName != null && Intrinsics.areEqual(projectName, editingName)) {
                            messageId = R.string.confirm_remove_editing_project;
                        }

                        // The preview comes from thumbnail.jpg inside the project folder, loaded
                        // within bounds of 320 by 320. It is shown at 260 by 260 pixels with
                        // 68-pixel top and bottom margins.
                        Uri thumbnailUri = Uri.fromFile(new File(projectDir, "thumbnail.jpg"));
                        thumbnailUri.getClass();
                        Bitmap thumbnail = BitmapLoader.load(thumbnailUri, 320, 320, false);
                        // The handler gets the activity, the name, the folder and the position,
                        // and the dialog is kept in activity.removeDialog.
                        FragmentUtils.setResultListener(activity, "requestKey", new ActionResultHandler(activity, projectName, projectDir, position));
                        SimpleDialogFragment dialog = DialogFactory.create(messageId, 23, null, null, null);
                        AppCompatImageView preview = new AppCompatImageView(activity);
                        ViewGroup.MarginLayoutParams params = new android.widget.LinearLayout.LayoutParams(260, 260, 10.0F);
                        params.setMargins(0, 68, 0, 68);
                        preview.setLayoutParams(params);
                        preview.setImageBitmap(thumbnail);
                        dialog.customView = preview;
                        dialog.show(activity);
                        activity.removeDialog = dialog;
                    }
                }

                return true;
            }
        }
    }

}

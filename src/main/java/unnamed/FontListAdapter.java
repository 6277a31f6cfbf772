package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.fontinstall.FontInstallRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.io.FilesKt;

/**
 * Lists files. .ttf and .otf files get a preview in their own typeface and an install state; all
 * other files are shown as plain names.
 */
public final class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final FontInstallRecyclerView recyclerView;
    public final ArrayList files;
    public final File fontDir;

    public FontListAdapter(FontInstallRecyclerView fontInstallRecyclerView, Context context) {
        this.recyclerView = fontInstallRecyclerView;
        this.context = context;
        files = new ArrayList();
        // Installed fonts are looked up by file name in Phonto/fonts under the app's external
        // files directory.
        fontDir = new File(context.getExternalFilesDir(null), "Phonto" + File.separator + "fonts");
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position, so ids move whenever the list changes.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewWrapper, int i) {
        File item = (File) files.get(i);
        FontViewHolder2 fontViewHolder = (FontViewHolder2) viewWrapper;
        AppCompatTextView appCompatTextView = fontViewHolder.fontSubtext;
        AppCompatTextView appCompatTextView2 = fontViewHolder.fontText;
        AppCompatTextView appCompatTextView3 = fontViewHolder.installText;
        String name = item.getName();
        // Locale.ROOT keeps upper-case extensions such as "TTF" matching whatever the device
        // locale is.
        String lowerCase = FilesKt.getExtension(item).toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        boolean z;
        switch (lowerCase) {
            case "ttf":
            case "otf":
                z = true;
                break;
            default:
                z = false;
                break;
        }
        if (z) {
            try {
                String name1 = item.getName();
                name1.getClass();
                // Drops only the last extension, so "A.Bold.ttf" shows as "A.Bold". A name with no
                // dot is shown whole.
                int lastIndexOf = name1.lastIndexOf(".", name1.length() - 1);
                appCompatTextView2.setText(lastIndexOf != -1 ? name1.substring(0, lastIndexOf) : name1);
                appCompatTextView2.setTextSize(32.0f);
                // A failure loading the font lands in the catch below, which shows the error label
                // instead.
                appCompatTextView2.setTypeface(Typeface.createFromFile(item));
                long length = item.length();
                // Above 1 MiB the size is shown in MB, above 1 KiB in KB, otherwise it is left
                // empty. For example 1572864 bytes gives "1.5 MB".
                appCompatTextView.setText(name + "  " + (length > 1048576 ? String.format("%.01f MB", Double.valueOf(((double) length) / 1024.0d / 1024.0d)) : length > 1024 ? String.format("%.01f KB", Double.valueOf(((double) length) / 1024.0d)) : ""));
                appCompatTextView.setVisibility(0);
                // Only the file name is compared against the installed copy, not its contents.
                if (new File(fontDir, name).exists()) {
                    appCompatTextView3.setText(R.string.installed);
                    appCompatTextView3.setTextColor(appCompatTextView3.getContext().getColor(R.color.color606060));
                    appCompatTextView3.setBackgroundResource(0);
                    appCompatTextView3.setPadding(0, 0, 0, 0);
                } else {
                    appCompatTextView3.setText(R.string.install);
                    appCompatTextView3.setTextColor(-1);
                    appCompatTextView3.setBackgroundResource(R.drawable.install_text_background);
                }
            } catch (Exception e) {
                // Clears the typeface so a recycled row does not keep a previous font.
                appCompatTextView2.setTypeface(null);
                appCompatTextView.setVisibility(8);
                appCompatTextView3.setText(R.string.error);
                appCompatTextView3.setTextColor(-2293726);
                appCompatTextView3.setBackgroundResource(0);
                appCompatTextView3.setPadding(0, 0, 0, 0);
            }
            appCompatTextView3.setVisibility(0);
        } else {
            // Rows are recycled from font rows, so size and typeface must be reset here and the
            // extra labels hidden.
            appCompatTextView2.setText(name);
            appCompatTextView2.setTextSize(18.0f);
            appCompatTextView2.setTypeface(null);
            appCompatTextView.setVisibility(8);
            appCompatTextView3.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.font_install_list, viewGroup, false);
        inflate.setOnClickListener(new ClickDispatcher2(recyclerView, this, (byte) 3));
        return new FontViewHolder2(inflate);
    }
}

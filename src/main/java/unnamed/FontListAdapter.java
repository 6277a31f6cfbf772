/*
 * Feeds a RecyclerView with one row per file. Files whose extension is ttf or otf, in any letter
 * case, are drawn in their own typeface with a size line and an install badge, and other files
 * show only their name. The badge reads installed when a file of the same name already exists in a
 * fonts subfolder of the app's external files directory. Clicks on every row go to a
 * ClickDispatcher2 built with the owning recycler view and this adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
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

public final class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final FontInstallRecyclerView recyclerView;
    public final ArrayList files;
    public final File fontDir;

    public FontListAdapter(FontInstallRecyclerView fontInstallRecyclerView, Context context) {
        this.recyclerView = fontInstallRecyclerView;
        this.context = context;
        files = new ArrayList();
        // The folder whose contents decide between the installed and install badge;
        // getExternalFilesDir(null) is the app's external files root.
        fontDir = new File(context.getExternalFilesDir(null), "Phonto" + File.separator + "fonts");
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        File item = (File) files.get(i);
        FontViewHolder2 fontViewHolder = (FontViewHolder2) holder;
        AppCompatTextView subtextView = fontViewHolder.fontSubtext;
        AppCompatTextView textView = fontViewHolder.fontText;
        AppCompatTextView installText = fontViewHolder.installText;
        String name = item.getName();
        // Lowercased with Locale.ROOT so FONT.TTF and font.ttf both count as fonts whatever the
        // device locale.
        String extension = FilesKt.getExtension(item).toLowerCase(Locale.ROOT);
        boolean isFontFile;
        switch (extension) {
            case "ttf":
            case "otf":
                isFontFile = true;
                break;
            default:
                isFontFile = false;
                break;
        }
        if (isFontFile) {
            try {
                // Strips the extension for the title, e.g. Roboto.ttf gives Roboto; a name without
                // a dot is shown whole.
                int lastIndexOf = name.lastIndexOf(".", name.length() - 1);
                textView.setText(lastIndexOf != -1 ? name.substring(0, lastIndexOf) : name);
                textView.setTextSize(32.0f);
                // createFromFile can throw for an unreadable font, which lands in the catch below
                // after the title is already set.
                textView.setTypeface(Typeface.createFromFile(item));
                long length = item.length();
                // Above 1048576 bytes the size is shown in MB, above 1024 in KB, both to one
                // decimal, otherwise nothing: 1500 bytes gives the name plus 1.5 KB, and 500 bytes
                // gives the name and two trailing spaces.
                subtextView.setText(name + "  " + (length > 1048576 ? String.format("%.01f MB", length / 1024.0d / 1024.0d) : length > 1024 ? String.format("%.01f KB", length / 1024.0d) : ""));
                subtextView.setVisibility(View.VISIBLE);
                if (new File(fontDir, name).exists()) {
                    installText.setText(R.string.installed);
                    installText.setTextColor(installText.getContext().getColor(R.color.color606060));
                    installText.setBackgroundResource(0);
                    installText.setPadding(0, 0, 0, 0);
                } else {
                    installText.setText(R.string.install);
                    installText.setTextColor(Color.WHITE);
                    installText.setBackgroundResource(R.drawable.install_text_background);
                }
            } catch (Exception e) {
                // Clearing the typeface and hiding the size line keeps a recycled row from showing
                // the previous row's font.
                textView.setTypeface(null);
                subtextView.setVisibility(View.GONE);
                installText.setText(R.string.error);
                installText.setTextColor(-2293726);
                installText.setBackgroundResource(0);
                installText.setPadding(0, 0, 0, 0);
            }
            installText.setVisibility(View.VISIBLE);
        } else {
            textView.setText(name);
            textView.setTextSize(18.0f);
            textView.setTypeface(null);
            subtextView.setVisibility(View.GONE);
            installText.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.font_install_list, viewGroup, false);
        inflate.setOnClickListener(new ClickDispatcher2(recyclerView, this, (byte) 3));
        return new FontViewHolder2(inflate);
    }
}

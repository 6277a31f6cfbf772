package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnovan.phonto.fontinstall.FontInstallRecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * One listener type serving several screens; mode picks the branch, and the runtime types expected
 * in target and payload differ for each mode. This version uses mode 3, a font-install row, and mode
 * 4, the image preview screen.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final byte mode;
    public final Object target;
    public final Object payload;

    /**
     * The target, payload and mode passed here must match the casts in onClick; a mismatch fails
     * with ClassCastException only when the view is clicked.
     */
    public ClickDispatcher2(Object target, Object payload, byte mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 3:
                FontInstallRecyclerView fontInstallRecyclerView = (FontInstallRecyclerView) target;
                FontListAdapter fontListAdapter = (FontListAdapter) payload;
                int position3 = fontInstallRecyclerView.getChildAdapterPosition(view);
                if (position3 != -1) {
                    Function1 onItemClickListener = fontInstallRecyclerView.onItemClickListener;
                    if (onItemClickListener != null) {
                        // The font list is only read when a font listener is set.
                        Object font = fontListAdapter.files.get(position3);
                        onItemClickListener.invoke(font);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                Uri uri = (Uri) target;
                Activity imagePreviewActivity = (Activity) payload;
                Intent intent = new Intent();
                // The caller reads the chosen image under "bitmapUri".
                intent.putExtra("bitmapUri", uri);
                // -1 is Activity.RESULT_OK.
                imagePreviewActivity.setResult(-1, intent);
                imagePreviewActivity.finish();
                return;
        }
    }
}

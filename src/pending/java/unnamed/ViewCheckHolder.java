/*
 * View holder that adds nothing to BaseViewHolder beyond passing the given view up.
 */
package unnamed;

import android.view.View;

public final class ViewCheckHolder extends BaseViewHolder {
    public ViewCheckHolder(View view) {
        super(view);
    }
}

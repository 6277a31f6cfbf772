package unnamed;

import android.view.MenuItem;

/**
 * Callbacks for an action mode: item clicks and teardown.
 */
public interface MenuActionListener {
    boolean onActionItemClicked(ActionModeHandle actionMode, MenuItem menuItem);

    void onDestroyActionMode(ActionModeHandle actionMode);
}

/*
 * Callback contract for handling a clicked menu item and for tearing down the action mode.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuActionListener {
    boolean onActionItemClicked(MenuBuilder actionMode, MenuItem menuItem);

    void onDestroyActionMode(MenuBuilder actionMode);
}

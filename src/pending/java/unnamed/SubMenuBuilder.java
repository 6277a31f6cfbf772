/*
 * Builds submenus as PlayerAdView objects tied back to their item.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

public final class SubMenuBuilder extends ActionModeHandle {
    public SubMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public final SubMenu addSubMenu(int i, int i2, int i3, CharSequence charSequence) {
        // The item is added first so the submenu can be stored on it and take its title.
        ItemInfo item = addInternal(i, i2, i3, charSequence);
        PlayerAdViewBase menuBuilder = new PlayerAdView(this.context, this, item);
        item.subMenu = menuBuilder;
        menuBuilder.setHeaderTitle(item.title);
        return menuBuilder;
    }
}

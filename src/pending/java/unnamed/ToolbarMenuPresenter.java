/*
 * Lets a Toolbar show a menu item's action view in expanded form. Expanding puts the collapse
 * button and the item's action view into the toolbar and moves other children, except the menu
 * view, into mHiddenViews. Collapsing removes both views again and re-adds the hidden ones.
 * attachMenu collapses any expanded item on the old menu before switching menus, and refresh
 * collapses the item once it is no longer in the menu. The remaining presenter callbacks do
 * nothing or return fixed values.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuPresenterApi {
    public MenuModel menu;
    /**
     * The item whose action view is expanded right now, or null; expandActionView sets it and
     * collapseActionView clears it.
     */
    public MenuItemModel expandedItem;
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final boolean handleSubMenu(SubMenuModel subMenu) {
        return false;
    }

    @Override
    public final boolean updateActionItems() {
        return false;
    }

    @Override
    public final void restoreState(Parcelable parcelable) {
    }

    @Override
    public final void attachMenu(Context context, MenuModel menu) {
        // The expanded item is collapsed through the old menu before the new menu replaces it.
        MenuModel oldMenu = this.menu;
        if (oldMenu != null) {
            MenuItemModel item = this.expandedItem;
            if (item != null) {
                oldMenu.collapseItem(item);
            }
        }
        this.menu = menu;
    }

    @Override
    public final void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final boolean expandActionView(MenuItemModel item) {
        Toolbar toolbar = this.toolbar;
        toolbar.ensureCollapseButtonView();

        // The collapse button may still belong to another parent; it is detached first because
        // addView throws IllegalStateException for a view that already has a parent.
        ViewParent parent = toolbar.mCollapseButtonView.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.mCollapseButtonView);
            }
            toolbar.addView(toolbar.mCollapseButtonView);
        }

        View view = toolbar.mExpandedActionView = item.getActionView();
        this.expandedItem = item;

        ViewParent parent1 = view.getParent();
        if (parent1 != toolbar) {
            if (parent1 instanceof ViewGroup) {
                ((ViewGroup) parent1).removeView(toolbar.mExpandedActionView);
            }
            ToolbarLayoutParams params = Toolbar.h();
            // start gravity combined with the vertical part of the button gravity
            params.gravity = (toolbar.mButtonGravity & 0x70) | 0x800003;
            // viewType 2 marks the views that the hiding loop below leaves in place.
            params.viewType = 2;
            toolbar.mExpandedActionView.setLayoutParams(params);
            toolbar.addView(toolbar.mExpandedActionView);
        }

        // Hide every child except the menu view and the expanded action view
        for (int i = toolbar.getChildCount() - 1; i >= 0; --i) {
            // Walking from the last index down keeps the indices still to visit valid while
            // removeViewAt shrinks the child list.
            View child = toolbar.getChildAt(i);
            if (((ToolbarLayoutParams) child.getLayoutParams()).viewType != 2 && child != toolbar.mMenuView) {
                toolbar.removeViewAt(i);
                toolbar.mHiddenViews.add(child);
            }
        }

        toolbar.requestLayout();
        item.actionViewExpanded = true;
        item.menu.notifyItemsChanged(false);

        if (toolbar.mExpandedActionView instanceof CollapsibleView) {
            ((CollapsibleViewWrapper) ((CollapsibleView) toolbar.mExpandedActionView)).wrappedView.onActionViewExpanded();
        }

        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public final boolean collapseActionView(MenuItemModel item) {
        Toolbar toolbar = this.toolbar;
        View view = toolbar.mExpandedActionView;

        // The wrapped view is told of the collapse before its view is removed, while on expand it
        // is told after being added.
        if (view instanceof CollapsibleView) {
            ((CollapsibleViewWrapper) ((CollapsibleView) view)).wrappedView.onActionViewCollapsed();
        }

        toolbar.removeView(toolbar.mExpandedActionView);
        toolbar.removeView(toolbar.mCollapseButtonView);
        toolbar.mExpandedActionView = null;

        ArrayList<View> hiddenViews = toolbar.mHiddenViews;
        // Views were hidden from the last child down, so re-adding from the end of the list
        // restores their original order, after the children that stayed.
        for (int i = hiddenViews.size() - 1; i >= 0; --i) {
            toolbar.addView(hiddenViews.get(i));
        }
        hiddenViews.clear();

        this.expandedItem = null;
        toolbar.requestLayout();
        item.actionViewExpanded = false;
        item.menu.notifyItemsChanged(false);
        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public final void refresh() {
        // If the expanded item is still among the menu's items nothing changes; otherwise, also
        // when there is no menu, it is collapsed.
        if (this.expandedItem != null) {
            MenuModel menu = this.menu;
            if (menu != null) {
                int size = menu.items.size();
                for (int i = 0; i < size; ++i) {
                    if (this.menu.getItem(i) == this.expandedItem) {
                        return;
                    }
                }
            }
            this.collapseActionView(this.expandedItem);
        }
    }
}

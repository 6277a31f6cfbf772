/*
 * Holds one route's settings as final references. The name, deep links, panel data, bundle,
 * argument and description sets, placeholders and title go to BaseRouteState. The lists, flags,
 * layout, header, footer, navigator and ad cache entry are kept here. The RouteProperties and
 * RouteOptions methods read these fields straight back, with no computation or defaults.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class RouteState extends BaseRouteState implements RouteProperties, RouteOptions {

    /**
     * Lists are stored as the caller's own objects rather than copies, and their getters return
     * those same objects, so later changes to a passed list show through this state.
     */
    public final List items;
    public final List tabs;
    public final boolean searchable;
    public final LayoutHolder layoutHolder;
    public final HeaderConfig header;
    public final FooterConfig footer;
    public final RouteNavigator navigator;
    public final boolean animated;
    public final boolean restorable;
    public final AdCacheEntry adCacheEntry;

    public final List hiddenItems;
    public final boolean dismissible;
    public final boolean persistent;

    /**
     * The first nine parameters go unchanged to BaseRouteState, and each remaining one fills the
     * field of the same name with no null, empty or consistency checks. A null header or an empty
     * tabs list is therefore stored and returned as given.
     */
    public RouteState(
                    String name,
                    LinkedHashSet deepLinks,
                    String panelId,
                    LinkedHashMap panelConfigs,
                    Bundle bundle,
                    HashSet arguments,
                    HashSet content_description,
                    Map placeholders,
                    String title,
                    List items,
                    List tabs,
                    boolean searchable,
                    LayoutHolder layoutHolder,
                    HeaderConfig header,
                    FooterConfig footer,
                    RouteNavigator navigator,
                    boolean animated,
                    boolean restorable,
                    AdCacheEntry adCacheEntry,
                    List hiddenItems,
                    boolean dismissible,
                    boolean persistent) {
        super(name, deepLinks, panelId, panelConfigs, bundle, arguments, content_description, placeholders, title);
        this.items = items;
        this.tabs = tabs;
        this.searchable = searchable;
        this.layoutHolder = layoutHolder;
        this.header = header;
        this.footer = footer;
        this.navigator = navigator;
        this.animated = animated;
        this.restorable = restorable;
        this.adCacheEntry = adCacheEntry;
        this.hiddenItems = hiddenItems;
        this.dismissible = dismissible;
        this.persistent = persistent;
    }

    @Override
    public final List getHiddenItems() {
        // hiddenItems is kept apart from items, and nothing here checks whether the two lists
        // overlap.
        return this.hiddenItems;
    }

    @Override
    public final List getTabs() {
        return this.tabs;
    }

    @Override
    public final boolean isSearchable() {
        return this.searchable;
    }

    @Override
    public final RouteNavigator getNavigator() {
        return this.navigator;
    }

    @Override
    public final FooterConfig getFooter() {
        return this.footer;
    }

    @Override
    public final List getItems() {
        return this.items;
    }

    @Override
    public final HeaderConfig getHeader() {
        return this.header;
    }

    @Override
    public final LayoutHolder getLayoutHolder() {
        return this.layoutHolder;
    }

    @Override
    public final boolean isRestorable() {
        return this.restorable;
    }

    @Override
    public final boolean isAnimated() {
        return this.animated;
    }

    @Override
    public final AdCacheEntry getAdCacheEntry() {
        return this.adCacheEntry;
    }

    @Override
    public final boolean isDismissible() {
        return this.dismissible;
    }
}

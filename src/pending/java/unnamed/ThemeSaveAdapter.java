/*
 * Subclass of z11$a that only passes the outer z11 to its parent constructor.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class ThemeSaveAdapter extends z11$a {
    public ThemeSaveAdapter(ads_mobile_sdk.z11 outer) {
        super(outer);
    }
}

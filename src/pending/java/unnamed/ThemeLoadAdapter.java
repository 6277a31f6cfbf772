/*
 * Subclass of z11$a whose only member passes the outer z11 to the parent constructor.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class ThemeLoadAdapter extends z11$a {
    public ThemeLoadAdapter(ads_mobile_sdk.z11 outer) {
        super(outer);
    }
}

/*
 * Subclasses z11$a, adding nothing and passing the given z11 to its constructor.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class AdSdkBridge2 extends z11$a {
    public AdSdkBridge2(ads_mobile_sdk.z11 ad) {
        super(ad);
    }
}

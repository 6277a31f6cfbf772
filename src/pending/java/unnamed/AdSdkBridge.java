/*
 * Only passes the given z11 to the z11.a superclass constructor.
 */
package unnamed;

import ads_mobile_sdk.z11;

public final class AdSdkBridge extends z11.a {
    public AdSdkBridge(z11 bridge) {
        super(bridge);
    }
}

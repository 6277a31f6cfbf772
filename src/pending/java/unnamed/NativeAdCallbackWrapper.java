/*
 * Subclass of z11$a that passes its owner to the superclass and adds nothing else.
 */
package unnamed;

import ads_mobile_sdk.z11$a;

public final class NativeAdCallbackWrapper extends z11$a {
    public NativeAdCallbackWrapper(ads_mobile_sdk.z11 owner) {
        super(owner);
    }
}

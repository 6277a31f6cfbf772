/*
 * Adds nothing beyond passing the owner to its parent constructor.
 */
package unnamed;

import ads_mobile_sdk.z11;

public final class SdkBuilderAdapter extends z11.a {
    public SdkBuilderAdapter(z11 owner) {
        super(owner);
    }
}

/*
 * Builds a message with its value set to 4 and returns it wrapped by iz0.B.
 */
package unnamed;

public final class DefaultConfigProvider implements ConfigProvider {
    @Override
    public final ia1 get() {
        MessageBuilder builder = ads_mobile_sdk.ot0.z();
        builder.setValue(4);
        return iz0.B((ads_mobile_sdk.ot0) builder.build());
    }
}

/*
 * Pairs a ConfigSourceImpl with a ConfigCallback, exposing the source and its data field through
 * the SourceWrapperBase accessors.
 */
package unnamed;

public final class ConfigSourceWrapper extends SourceWrapperBase {

    public final ConfigSourceImpl source;
    public final ConfigCallback callback;

    public ConfigSourceWrapper(ConfigSourceImpl source, ConfigCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final ConfigSource getSource() {
        return this.source;
    }

    @Override
    public final ConfigData getData() {
        // Read from the field on each call, so it reflects the source's current data.
        return this.source.data;
    }
}

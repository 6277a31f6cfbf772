/*
 * Groups a ConfigSource, an int index and a ConfigHandler as final fields, stored as passed with
 * no checks.
 */
package unnamed;

public final class ConfigHolder {
    public final ConfigSource source;
    public final int index;
    public final ConfigHandler handler;

    public ConfigHolder(ConfigSource source, int index, ConfigHandler handler) {
        this.source = source;
        this.index = index;
        this.handler = handler;
    }
}

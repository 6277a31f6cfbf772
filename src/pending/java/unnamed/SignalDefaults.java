/*
 * Gives every implementing type DefaultSignal.INSTANCE as an implicitly static, final constant.
 */
package unnamed;

public interface SignalDefaults extends SignalComponent {
    DefaultSignal DEFAULT = DefaultSignal.INSTANCE;
}

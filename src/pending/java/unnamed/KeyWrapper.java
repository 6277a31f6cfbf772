/*
 * Wrapper whose equality and hash come only from the wrapped wk0, so two wrappers of equal keys
 * match as map or set keys. Loading the class runs jl.g() and reads ls2.a.
 */
package unnamed;

public final class KeyWrapper {
    static {
        new jl((byte) 1).g();
        int ignored = ls2.a;
    }

    public final wk0 key;
    public KeyWrapper(wk0 key) {
        this.key = key;


    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KeyWrapper)) return false;
        KeyWrapper keyWrapper = (KeyWrapper) other;
        return key.equals(keyWrapper.key);


    }

    @Override
    public final int hashCode() {
        return key.hashCode();


    }
}

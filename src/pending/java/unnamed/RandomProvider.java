/*
 * Supplies a Random taken from a ThreadLocalHolder2 field rather than sharing one fixed instance.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomProviderBase {
    public final ThreadLocalHolder2 randomHolder = new ThreadLocalHolder2((byte) 4);

    @Override
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        // If the holder yields null, getClass() throws a NullPointerException.
        obj.getClass();
        return (Random) obj;
    }
}

/*
 * Poolable holder of a head, a tail and a size. obtain reuses a pooled instance, or makes a new
 * one when the pool returns null, and does not reset fields.
 */
package unnamed;

public final class PooledState {
    public static final ObjectPool POOL = new ObjectPool(20);

    public LayoutSize head;
    public int size;
    public LayoutSize tail;

    public static PooledState obtain() {
        Object pooled = POOL.acquire();
        PooledState existing = (PooledState) pooled;
        if (existing == null) {
            return new PooledState();
        }
        return existing;
    }
}

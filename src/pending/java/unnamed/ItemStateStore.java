/*
 * Holds a start index and count fixed at construction, five sparse arrays created empty, and two
 * public reassignable references, owner and callback, which the constructor leaves null.
 */
package unnamed;

import android.util.SparseArray;

public final class ItemStateStore {

    public final SparseArray children;
    public final SparseArray bindings;
    public HostOwner owner;
    public final SparseArray flags;
    public final int startIndex;
    public final SparseArray results;
    public final SparseArray pending;
    public final int count;
    public ResultCallback4 callback;

    /**
     * Each array is new and empty here, so only owner and callback can be null after construction.
     */
    public ItemStateStore(int startIndex, int count) {
        this.startIndex = startIndex;
        this.count       = count;
        this.children    = new SparseArray();
        this.bindings    = new SparseArray();
        this.pending     = new SparseArray();
        this.flags       = new SparseArray();
        this.results     = new SparseArray();
    }
}

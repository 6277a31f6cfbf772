/*
 * Map that keeps up to 16 entries in a sorted array of SortedArrayEntry objects and spills larger
 * keys into a TreeMap overflow. The code keeps the smallest keys in the array: inserts past slot
 * 15 go to overflow, an insert into a full array pushes its last entry out, and a removal from the
 * array pulls the smallest overflow entry back in. Keys must be Comparable. Lookups binary-search
 * the array, then fall back to overflow.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedArrayMap extends AbstractMap {

    public static final int MAX_ARRAY_ENTRIES;
    /**
     * Once true, mutating methods fail through checkMutable.
     */
    public boolean immutable;
    /**
     * Allocated with 16 slots on first insert and dropped by clear; only the first size slots are
     * live, sorted by key.
     */
    public Object[] entries;
    public int size;
    /**
     * Holds keys larger than any array key; starts as the shared empty map and becomes a TreeMap
     * on first spill.
     */
    public Map overflow;
    public Map overflowDescending;
    public volatile SortedEntrySet entrySetCache;

    static {
        MAX_ARRAY_ENTRIES = 0;
    }

    public SortedArrayMap() {
        super();
        this.overflow = Collections.EMPTY_MAP;
        this.overflowDescending = Collections.EMPTY_MAP;
    }

    public final void checkMutable() {
        if (!this.immutable) {
            return;
        } else {
            ExceptionThrower.throwUnsupportedOperation();
        }
    }

    /**
     * Returns the index of a matching key, or -(insertion point + 1) when the key is absent.
     */
    public final int binarySearch(Comparable key) {
        int size = this.size;
        int high = size - 1;
        int low = 0;
        if (high >= 0) {
            // The last entry is checked first, so ascending inserts cost one comparison; with size
            // 5 and a larger key, the result is -6, meaning insert at index 5.
            int result = key.compareTo(((SortedArrayEntry) this.entries[high]).key);
            if (result > 0) {
                return -(size + 1);
            } else if (result == 0) {
                return high;
            }
        }

        while (low <= high) {
            int mid = (low + high) / 2;
            int result = key.compareTo(((SortedArrayEntry) this.entries[mid]).key);
            if (result < 0) {
                high = mid - 1;
            } else if (result <= 0) {
                return mid;
            } else {
                low = mid + 1;
            }
        }

        return -(low + 1);
    }

    public final Object putInternal(Comparable k, Object v) {
        int result;
        this.checkMutable();
        if ((result = this.binarySearch(k)) >= 0) {
            return ((SortedArrayEntry) this.entries[result]).setValue(v);
        }
        this.checkMutable();
        Object[] entries = this.entries;
        if (entries == null) {
            entries = new Object[16];
            this.entries = entries;
        }
        int insertIndex = -(result + 1);
        // Possible only when the array is full and the key exceeds every array key.
        if (insertIndex >= 16) {
            return this.ensureOverflowMap().put(k, v);
        }
        // The last array entry moves to overflow, becoming its smallest key, and the shift below
        // overwrites its slot.
        if (this.size == 16) {
            // Full array: move the last entry to the overflow map
            SortedArrayEntry lastEntry = (SortedArrayEntry) entries[15];
            this.size = 15;
            this.ensureOverflowMap().put(lastEntry.key, lastEntry.value);
        }
        Object[] entries3 = this.entries;
        // Shifts slots insertIndex to 14 right by one; for example, insertIndex 3 moves 12 slots
        // into 4 to 15.
        System.arraycopy(entries3, insertIndex, entries3, insertIndex + 1, 15 - insertIndex);
        this.entries[insertIndex] = new SortedArrayEntry(this, k, v);
        this.size++;
        return null;
    }

    public final Object removeAt(int i) {
        this.checkMutable();
        Object[] entries = this.entries;
        Object old = ((SortedArrayEntry) entries[i]).value;
        System.arraycopy(entries, i + 1, entries, i, (this.size - i) - 1);
        this.size--;
        // The TreeMap's first entry has its smallest key, so it fills the freed last slot and is
        // removed from overflow.
        if (!this.overflow.isEmpty()) {
            // Refill the array with the smallest overflow entry
            Set entries2 = this.ensureOverflowMap().entrySet();
            Iterator iter = entries2.iterator();
            Entry e = (Entry) iter.next();
            this.entries[this.size] = new SortedArrayEntry(this, (Comparable) e.getKey(), e.getValue());
            this.size++;
            iter.remove();
        }
        return old;
    }

    public final SortedMap ensureOverflowMap() {
        this.checkMutable();
        // Replaces the shared empty placeholder with a real TreeMap; an existing TreeMap, empty or
        // not, is kept.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap<Object, Object> treeMap = new TreeMap<>();
            this.overflow = treeMap;
            this.overflowDescending = treeMap.descendingMap();
        }

        return (SortedMap) this.overflow;
    }

    @Override
    public final Object get(Object key) {
        Comparable k = (Comparable) key;
        int i = this.binarySearch(k);
        if (i >= 0) {
            return ((SortedArrayEntry) this.entries[i]).value;
        } else {
            Object v = this.overflow.get(k);
            return v;
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        return this.putInternal((Comparable) key, value);
    }

    @Override
    public final Object remove(Object k) {
        this.checkMutable();
        Comparable comparable = (Comparable) k;
        int size = this.binarySearch(comparable);
        // Array hits go through removeAt so an overflow entry can refill the array.
        return size >= 0 ? this.removeAt(size) : (this.overflow.isEmpty() ? null : this.overflow.remove(comparable));
    }

    @Override
    public final void clear() {
        this.checkMutable();
        if (this.size != 0) {
            // Dropping the array lets putInternal allocate a fresh one; the overflow object is
            // kept but emptied.
            this.entries = null;
            this.size = 0;
        }

        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }

    }

    @Override
    public final boolean containsKey(Object k) {
        Comparable comparable = (Comparable) k;
        return this.binarySearch(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new SortedEntrySet(this, (byte) 2);
        }

        return this.entrySetCache;
    }

    @Override
    public final int size() {
        return this.overflow.size() + this.size;
    }

    public final Set getOverflowEntries() {
        Object res;
        if (this.overflow.isEmpty()) {
            res = Collections.emptySet();
        } else {
            Set bSet = this.overflow.entrySet();
            res = bSet;
        }

        return (Set) res;
    }

    public final SortedArrayEntry getEntry(int index) {
        // Bounds are checked against the live count, not the 16-slot capacity.
        if (index >= this.size) {
            throw new ArrayIndexOutOfBoundsException(index);
        } else {
            return (SortedArrayEntry) this.entries[index];
        }
    }

    @Override
    public final int hashCode() {
        // Adds the overflow map's hash, which the Map contract defines as the sum of its entry
        // hashes.
        int h = 0;
        int size = this.size;

        for (int i = 0; i < size; ++i) {
            h += this.entries[i].hashCode();
        }

        if (this.overflow.size() > 0) {
            h += this.overflow.hashCode();
        }

        return h;
    }

    @Override
    public final boolean equals( Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SortedArrayMap)) {
            return super.equals(o);
        } else {
            int thisSize = this.size();
            SortedArrayMap that = (SortedArrayMap) o;
            if (thisSize != that.size()) {
                return false;
            } else {
                int thisArraySize = this.size;
                // Different array and overflow splits cannot be compared slot by slot, so the
                // entry sets are compared instead.
                if (thisArraySize != that.size) {
                    return this.entrySet().equals(that.entrySet());
                } else {
                    // With the same split, array entries are compared pairwise in order, then the
                    // overflow maps if anything spilled.
                    for (int i = 0; i < thisArraySize; ++i) {
                        if (!this.getEntry(i).equals(that.getEntry(i))) {
                            return false;
                        }
                    }

                    if (thisArraySize != thisSize) {
                        return this.overflow.equals(that.overflow);
                    } else {
                        return true;
                    }
                }
            }
        }
    }
}

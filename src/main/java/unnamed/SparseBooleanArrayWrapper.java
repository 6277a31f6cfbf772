/*
 * Wraps a SparseBooleanArray so it can act as a value with equality and hashing. On API 24 (N) and
 * later, both equals and hashCode defer to the wrapped array's own methods. Below that, both are
 * computed from the keys alone. On that older path, two arrays with the same keys in the same
 * order compare equal whatever booleans they store.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;

import java.util.Objects;

public final class SparseBooleanArrayWrapper {
    public final SparseBooleanArray booleanArray;

    public SparseBooleanArrayWrapper(SparseBooleanArray sparseBooleanArray) {
        this.booleanArray = sparseBooleanArray;
    }

    /**
     * Objects.checkIndex throws IndexOutOfBoundsException for any i outside 0 to size()-1 before
     * the key is read.
     */
    public final int keyAt(int i) {
        SparseBooleanArray sparseBooleanArray = this.booleanArray;
        Objects.checkIndex(i, sparseBooleanArray.size());
        return sparseBooleanArray.keyAt(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SparseBooleanArrayWrapper) {
                SparseBooleanArrayWrapper sparseBooleanArrayWrapper = (SparseBooleanArrayWrapper) obj;
                SparseBooleanArray sparseBooleanArray = sparseBooleanArrayWrapper.booleanArray;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return this.booleanArray.equals(sparseBooleanArray);
                }
                // Sizes must match first, so the index-by-index key comparison never reads past
                // either array.
                if (this.booleanArray.size() == sparseBooleanArray.size()) {
                    for (int i = 0; i < this.booleanArray.size(); i++) {
                        if (keyAt(i) != sparseBooleanArrayWrapper.keyAt(i)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SparseBooleanArray sparseBooleanArray = this.booleanArray;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return sparseBooleanArray.hashCode();
        }
        // The hash is seeded with the size and folds each key with multiplier 31. For example,
        // keys {2, 5} give 2, then 2*31+2=64, then 64*31+5=1989.
        int hash = sparseBooleanArray.size();
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            hash = (hash * 31) + keyAt(i);
        }
        return hash;
    }
}

/*
 * Trie node whose children are keyed in a SparseArray by the ints that TrieKey.keyAt returns.
 * insert walks or creates one child per position, from index through length inclusive, and stores
 * the key in the last node it reaches.
 */
package unnamed;

import android.util.SparseArray;

public final class KeyTrieNode {
    public TrieKey value;
    public final SparseArray children;

    public KeyTrieNode(int initialCapacity) {
        this.children = new SparseArray(initialCapacity);
    }

    public final void insert(TrieKey key, int index, int length) {
        int charAt = key.keyAt(index);
        SparseArray sparseArray = this.children;
        KeyTrieNode keyTrieNode = (KeyTrieNode) sparseArray.get(charAt);
        if (keyTrieNode == null) {
            // A new node starts with room for one child, since most paths branch little.
            keyTrieNode = new KeyTrieNode(1);
            sparseArray.put(key.keyAt(index), keyTrieNode);
        }
        // Example: with index 0 and length 2, the key passes through children for positions 0, 1
        // and 2, and is stored at the third level.
        if (length > index) {
            keyTrieNode.insert(key, index + 1, length);
        } else {
            keyTrieNode.value = key;
        }
    }
}

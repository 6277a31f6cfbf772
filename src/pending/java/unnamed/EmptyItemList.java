/*
 * ItemList with no elements: size and count are 0, indexOf is -1, and get throws
 * IndexOutOfBoundsException for every index.
 */
package unnamed;

public final class EmptyItemList extends ItemList {
    @Override
    public final int indexOf(Object element) {
        return -1;
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final Object get(int index) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getCount() {
        return 0;
    }
}

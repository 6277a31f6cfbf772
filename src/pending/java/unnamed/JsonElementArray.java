/*
 * Holds an ordered list of JSON items that copies deeply, compares and hashes by content, and
 * iterates in insertion order. Each scalar getter works only when the array holds exactly one
 * element, which it unwraps and converts through that element's own getter. Any other size goes to
 * getSingleElement's illegal-state path. Neither add method stores a null reference: null becomes
 * the shared JSON null item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonElementArray extends JsonItem implements Iterable {
    public final ArrayList elements;

    public JsonElementArray() {
        this.elements = new ArrayList();
    }

    @Override
    public final JsonItem deepCopy() {
        // Each element is copied through its own deepCopy, so nested arrays are copied all the way
        // down; a non-empty array presizes the copy, and an empty one just returns a fresh empty
        // instance.
        ArrayList arrayList = this.elements;
        if (!arrayList.isEmpty()) {
            JsonElementArray jsonElementArray = new JsonElementArray(arrayList.size());
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                jsonElementArray.addElement(((JsonItem) it.next()).deepCopy());
            }
            return jsonElementArray;
        }
        return new JsonElementArray();
    }

    @Override
    public final boolean getAsBoolean() {
        return getSingleElement().getAsBoolean();
    }

    @Override
    public final double getAsDouble() {
        return getSingleElement().getAsDouble();
    }

    @Override
    public final float getAsFloat() {
        return getSingleElement().getAsFloat();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to itself or to another JsonElementArray whose lists hold equal elements in
        // the same order, which keeps it consistent with hashCode.
        if (obj != this && (!(obj instanceof JsonElementArray) || !((JsonElementArray) obj).elements.equals(this.elements))) {
            return false;
        }
        return true;
    }

    @Override
    public final int getAsInt() {
        return getSingleElement().getAsInt();
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.elements.iterator();
    }

    @Override
    public final long getAsLong() {
        return getSingleElement().getAsLong();
    }

    @Override
    public final Number getAsNumber() {
        return getSingleElement().getAsNumber();
    }

    @Override
    public final String getAsString() {
        return getSingleElement().getAsString();
    }

    public final void addElement(JsonItem element) {
        if (element == null) {
            element = JsonNullItem.INSTANCE;
        }
        this.elements.add(element);
    }

    public final int size() {
        return this.elements.size();
    }

    /**
     * A null string becomes the JSON null item, not a string item holding null.
     */
    public final void addStringElement(String str) {
        JsonItem item;
        ArrayList arrayList = this.elements;
        if (str == null) {
            item = JsonNullItem.INSTANCE;
        } else {
            item = new JsonStringItem(str);
        }
        arrayList.add(item);
    }

    public final JsonItem get(int i) {
        return (JsonItem) this.elements.get(i);
    }

    /**
     * For example, an array [7] answers getAsInt with that element's getAsInt, while [] or [1, 2]
     * have size 0 or 2 and go to the illegal-state call that reports the size.
     */
    public final JsonItem getSingleElement() {
        ArrayList arrayList = this.elements;
        int size = arrayList.size();
        if (size == 1) {
            return (JsonItem) arrayList.get(0);
        }
        ExceptionThrower.throwIllegalState(Strings.concat(size, "Array must have size 1, but has size "));
        return null;
    }

    public JsonElementArray(int capacity) {
        this.elements = new ArrayList(capacity);
    }
}

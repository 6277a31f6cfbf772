/*
 * Final subclass that passes the given iterator straight to MapValueIterator's constructor.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorAdapter extends MapValueIterator {

    public IteratorAdapter(Iterator iterator) {
        super(iterator);
    }
}

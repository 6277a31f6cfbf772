/*
 * Wraps an iterator over map entries and yields each entry's value instead. hasNext and remove go
 * straight to the wrapped iterator, and extractValue is overridable to change what next returns.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class MapValueIterator implements Iterator {
   public final Iterator delegate;

   public MapValueIterator(Iterator iterator) {
      // Throws NullPointerException for a null iterator before the field is ever set.
      iterator.getClass();
      this.delegate = (Iterator) iterator;
   }

   public Object extractValue(Object entry) {
      return ((Map.Entry) entry).getValue();
   }

   @Override
   public final boolean hasNext() {
      return this.delegate.hasNext();
   }

   @Override
   public final Object next() {
      return this.extractValue(this.delegate.next());
   }

   @Override
   public final void remove() {
      this.delegate.remove();
   }
}

/*
 * Pools IntArrayBuffers holders, each owning a list of int arrays. createInstance makes a holder
 * with an empty list. reset returns every array in that list to IntArrayCache.INSTANCE and then
 * empties the list, so the holder can be handed out again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntArrayPool extends ObjectPool {
   @Override
   public final Object createInstance() {
      IntArrayBuffers holder = new IntArrayBuffers();
      holder.buffers = (ArrayList)(new ArrayList());
      return holder;
   }

   @Override
   public final Object reset(Object element) {
      IntArrayBuffers holder = (IntArrayBuffers)element;
      ArrayList buffers = holder.buffers;
      Iterator iterator = buffers.iterator();

      while(iterator.hasNext()) {
         Object buffer = iterator.next();
         int[] value = (int[])buffer;
         IntArrayCache.INSTANCE.release(value);
      }

      buffers = holder.buffers;
      // Clearing after the release loop leaves the holder with no references to arrays already
      // given back to the cache.
      buffers.clear();
      return holder;
   }
   public IntArrayPool(int maxInstances) {
      super(maxInstances);
   }
}

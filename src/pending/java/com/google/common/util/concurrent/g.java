/*
 * Adds a remaining counter and a set of seen exceptions to b.f, with static handles for atomic
 * updates: e updates remainingField and f is the raw offset of seenExceptionsField.
 */
package com.google.common.util.concurrent;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import unnamed.UnsafeAccess;

public abstract class g extends b.f {
   volatile int remainingField;
   volatile Set<Throwable> seenExceptionsField;

   public static final AtomicIntegerFieldUpdater e;

   public static final long f;

   static {
      try {
         f = UnsafeAccess.unsafe.objectFieldOffset(
                 g.class.getDeclaredField("seenExceptionsField")
         );
         e =
                 AtomicIntegerFieldUpdater.newUpdater(g.class, "remainingField");
      } catch (Throwable t) {
         // A failed field lookup is rethrown unchecked and fails class initialization.
         throw rethrow(t);
      }
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

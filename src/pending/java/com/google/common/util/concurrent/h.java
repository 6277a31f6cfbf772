/*
 * Reports cancellation by checking whether the stored value is a b.a.
 */
package com.google.common.util.concurrent;

import unnamed.pl0;

public abstract class h extends pl0 implements b.e {
   @Override
   public final boolean isCancelled() {
      return this.valueField instanceof b.a;
   }
}

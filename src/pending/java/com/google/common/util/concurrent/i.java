/*
 * Runnable wrapping a DelegateFuture: run passes it to v, while l clears it, so later runs do
 * nothing and s returns null.
 */
package com.google.common.util.concurrent;

import unnamed.DelegateFuture;

public final class i extends b.f implements Runnable {
   public DelegateFuture e;

   @Override
   public final void l() {
      this.e = null;
   }

   @Override
   public final void run() {
      DelegateFuture e;
      if ((e = this.e) != null) {
         this.v(e);
      }
   }

   @Override
   public final String s() {
      DelegateFuture e;
      return (e = this.e) != null ? "delegate=[".concat(String.valueOf(e)).concat("]") : null;
   }
}

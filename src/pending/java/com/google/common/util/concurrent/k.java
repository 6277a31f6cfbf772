/*
 * Runnable that runs a wrapped task, passing any throwable to u before rethrowing it.
 */
package com.google.common.util.concurrent;

public final class k extends b.f implements Runnable {
   public final Runnable e;

   public k(Runnable e) {
      // Throws NullPointerException here when the task is null.
      e.getClass();
      this.e = e;
   }

   @Override
   public final void run() {
      try {
         this.e.run();
      } catch (Throwable t) {
         this.u(t);
         throw t;
      }
   }

   @Override
   public final String s() {
      return "task=[".concat(String.valueOf(this.e)).concat("]");
   }
}

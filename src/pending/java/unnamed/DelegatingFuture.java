/*
 * Adapts an ObservableFuture into a ChainableFuture by forwarding each listener, cancel, get,
 * status and toString call to it unchanged. It keeps no state of its own. It therefore completes,
 * cancels and fails exactly when the wrapped future does, and blocking get calls block on the
 * delegate.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingFuture extends ChainableFuture {
   public final ObservableFuture delegate;

   public DelegatingFuture(ObservableFuture delegate) {
      // Throws NullPointerException for a null delegate before the field is set.
      delegate.getClass();
      this.delegate = delegate;
   }

   @Override
   public final void addListener(Runnable listener, Executor executor) {
      this.delegate.addListener(listener, executor);
   }

   @Override
   public final boolean cancel(boolean mayInterrupt) {
      return this.delegate.cancel(mayInterrupt);
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      return this.delegate.get();
   }

   @Override
   public final boolean isCancelled() {
      return this.delegate.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.delegate.isDone();
   }

   @Override
   public final String toString() {
      return this.delegate.toString();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.delegate.get(timeout, unit);
   }
}

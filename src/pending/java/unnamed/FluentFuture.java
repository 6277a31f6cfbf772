/*
 * Adapts futures for chained calls: from returns the argument if it is already fluent, otherwise
 * wraps it in a DelegatingFuture.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class FluentFuture extends com.google.common.util.concurrent.b {
   public static FluentFuture from(ListenableFuture future) {
      return (FluentFuture)(future instanceof FluentFuture ? (FluentFuture)future : new DelegatingFuture(future));
   }


   public final TransformFuture transform(Class type, Function function, Executor executor) {
      TransformFuture result = new TransformFuture(this, type, function);
      // The TransformFuture is passed to b with an executor that sends rejection to that
      // TransformFuture.
      b(result, MoreExecutors.rejectionPropagatingExecutor(executor, result));
      return result;
   }

}

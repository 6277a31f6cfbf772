package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
  public final ArrayDeque tasks = new ArrayDeque();
  public final DelegateExecutor delegate;
  public final NextTaskRunner handleNext = new NextTaskRunner(this, (byte) 18);
  public boolean active;
  
  public SerialExecutor(DelegateExecutor executor) {
    super();
    delegate = executor;
  }
  
  @Override
  public void execute(Runnable runnable) {
    // Queueing and hand-off share one lock. A rejected hand-off removes the task just queued, and
    // the exception is rethrown to the caller.
    synchronized (tasks) {
      tasks.addLast(runnable);
      try {
        delegate.execute(handleNext);
      } catch (RejectedExecutionException e) {
        tasks.removeLast();
        throw e;
      }
    }
  }
}

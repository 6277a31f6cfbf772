/*
 * A Job that is always active and can never be cancelled or completed, shared as the single
 * INSTANCE under the ContextKeys.JOB key. cancel does nothing, isActive is always true,
 * isCancelled is always false and start reports false. Completion handlers and children are not
 * recorded: each registration returns NonDisposableHandle.INSTANCE. join and
 * getCancellationException throw because the job never finishes.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends AbstractCoroutineContextElement implements Job {
    public static final NonCancellableJob INSTANCE;

    static {
        INSTANCE = new NonCancellableJob(ContextKeys.JOB);
    }

    public NonCancellableJob(ContextKey key) {
        super(key);
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
    }

    @Override
    public final DisposableHandle invokeOnCompletion(boolean z, boolean z2, Function1 handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final ChildHandle attachChild(ChildJob child) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final DisposableHandle invokeOnCompletion(Function1 handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final Object join(Continuation continuation) {
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public final boolean start() {
        // There is nothing to start, since the job counts as active from creation.
        return false;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }
}

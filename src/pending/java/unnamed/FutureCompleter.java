/*
 * Completes the delegate of a GuardedFuture with a value or an exception. After a successful
 * completion the future, tag and fallback are dropped, so later calls find completerRef null and
 * do nothing. If collected while the delegate is still pending, finalize fails it with a message
 * naming the tag.
 */
package unnamed;

public final class FutureCompleter {
    public GuardedFuture completerRef;
    public Object tag;
    public SettableResult fallbackFuture;
    public boolean wasSetOrCancelled;

    public final void set(Object obj) {
        this.wasSetOrCancelled = true;
        GuardedFuture future = this.completerRef;
        if (future != null) {
            DelegateFuture delegate = future.delegate;
            // Only the call that swaps the value in from null completes the delegate and clears
            // the references.
            if (FutureBase.ATOMIC.compareAndSetValue(delegate, null, obj)) {
                FutureBase.complete(delegate);
                this.tag = null;
                this.completerRef = null;
                this.fallbackFuture = null;
            }
        }
    }

    public final void setException(Throwable th) {
        this.wasSetOrCancelled = true;
        GuardedFuture future = this.completerRef;
        if (future != null && future.delegate.setException(th)) {
            this.tag = null;
            this.completerRef = null;
            this.fallbackFuture = null;
        }
    }

    @Override
    public final void finalize() {
        GuardedFuture future = this.completerRef;
        if (future != null) {
            FutureBase delegate = future.delegate;
            if (!delegate.isDone()) {
                delegate.setException(new TaggedException("The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                        + this.tag, (byte) 2));
            }
        }
        // If neither set nor setException ever ran, the fallback is completed with null.
        if (!this.wasSetOrCancelled) {
            SettableResult result = this.fallbackFuture;
            if (result != null) {
                result.set(null);
            }
        }
    }
}

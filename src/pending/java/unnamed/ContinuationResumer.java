/*
 * Lets an implementer resume its coroutine continuation either with the unit value or with a
 * failure. resumeWithException wraps a non-null Throwable in FailureResult and falls back to the
 * unit value for null. Passing null therefore acts as a normal resume.
 */
package unnamed;

public interface ContinuationResumer extends ContinuationBase {
    CoroutineContinuation getContinuation();

    default void resumeWithUnit() {
        CoroutineContinuation continuation = getContinuation();
        ContinuationBase.Companion.getClass();
        continuation.resumeWith(UnitValue.INSTANCE);
    }

    Throwable getFailure();

    default void resumeWithException(Throwable th) {
        CoroutineContinuation continuation = getContinuation();
        Object obj;
        if (th != null) {
            obj = new FailureResult(th);
        } else {
            ContinuationBase.Companion.getClass();
            obj = UnitValue.INSTANCE;
        }
        continuation.resumeWith(obj);
    }
}

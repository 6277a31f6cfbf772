/*
 * Continuation that stores the resumed value, sets the top bit of resultFlags and re-enters
 * AdTaskRunner.execute with itself as the continuation.
 */
package unnamed;

public final class SuspendCallbackContinuation extends SuspendingContinuation {
    public Object result;
    public int resultFlags;

    public SuspendCallbackContinuation(CoroutineContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Integer.MIN_VALUE is only the sign bit, so OR-ing it in marks resultFlags without
        // touching the lower bits.
        resultFlags |= Integer.MIN_VALUE;
        return AdTaskRunner.execute(null, this);
    }
}

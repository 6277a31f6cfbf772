/*
 * Continuation that stores the resumed value, sets the top bit of resultFlags and re-enters
 * ContinuationHelper.execute with itself. The callback field is carried along for that call.
 */
package unnamed;

public final class SuspendContinuation3 extends SuspendingContinuation {
    public Object result;
    public int resultFlags;
    public SuspendCallback callback;

    public SuspendContinuation3(CoroutineContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Integer.MIN_VALUE is only the sign bit, so the lower bits of resultFlags are kept.
        resultFlags |= Integer.MIN_VALUE;
        return ContinuationHelper.execute(null, null, this);
    }
}

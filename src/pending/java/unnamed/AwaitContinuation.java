/*
 * Resumption frame for SuspendHelper.await: invokeSuspend saves the resumed value, sets the sign
 * bit of state, and re-enters await with this same frame.
 */
package unnamed;

public final class AwaitContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    public AwaitContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return SuspendHelper.await(null, null, null, this);
    }
}

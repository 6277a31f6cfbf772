/*
 * Keeps a suspended call's state; resuming stores the result, sets the top bit of label and
 * re-enters AdTaskRunner.execute with this continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
    public SuspendContinuation2(Continuation continuation) {
        super(continuation);
    }

    public Object result;
    public int label;
    public CallOwner owner;
    public SuspendCallback collector;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdTaskRunner.execute(null, null, this);
    }
}

/*
 * Continuation for a suspending CoroutineHost.execute call: on resume it stores the result, sets
 * the sign bit of state, and re-enters execute with itself.
 */
package unnamed;

public final class SuspendContinuation4 extends vz {
    public int spilledInt;
    public CoroutineHost spilledHost;
    public Object result;
    public int state;
    public final CoroutineHost owner;

    public SuspendContinuation4(CoroutineHost owner, vz continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.execute(0, this);
    }
}

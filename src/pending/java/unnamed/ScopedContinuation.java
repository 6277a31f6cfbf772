/*
 * Keeps a suspended call's locals (scope, collector, emitter, index, offset) between resumptions
 * of ContinuationHelper.execute.
 */
package unnamed;

public final class ScopedContinuation extends vz {

    public int label;
    public Object result;
    public SuspendCallback scope;
    public ValueCollector collector;
    public ValueEmitter emitter;
    public int index;
    public long offset;

    public ScopedContinuation(uz continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's sign bit before re-entering execute with this
        // continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContinuationHelper.execute(null, null, null, null, 0L, this);
    }
}

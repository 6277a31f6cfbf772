/*
 * Coroutine continuation for CommonUtils.collectSuspending that stores the resumed value and calls
 * back into it.
 */
package unnamed;

public final class SuspendResultHolder extends ContinuationImpl {
    public CoroutineJob delegate;
    public Object result;
    public int label;

    public SuspendResultHolder(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null on resume, so this continuation is the only object carrying
        // state into the call.
        return CommonUtils.collectSuspending((MappingIterator) null, (CoroutineJob) null, this);
    }
}

/*
 * Continuation for owner's suspended emit: invokeSuspend stores the resumed result, sets the sign
 * bit of label and calls emit again with a null value and this object.
 */
package unnamed;

public final class ContinuationWithEmit extends ContinuationImpl {
    public final ItemFilterFlowOwner owner;
    public Object result;
    public int label;
    public Object emitCollector;

    public ContinuationWithEmit(ItemFilterFlowOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}

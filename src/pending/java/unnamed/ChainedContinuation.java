/*
 * Coroutine continuation for a suspending call on ChainOwner: it stores the resumed value and
 * re-enters owner.process with itself, so the state machine continues where it stopped.
 */
package unnamed;

import java.io.IOException;

public final class ChainedContinuation extends ContinuationImpl {
    public final ChainOwner owner;
    public Object result;
    public int label;
    public boolean started;

    public ChainedContinuation(ChainOwner chainOwner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = chainOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // Sets the sign bit of label before re-entering process, so the call is marked as a resume
        // and not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(false, this);
    }
}

/*
 * Keeps the state of a suspended iteration; on resume it stores the result and calls
 * SuspendHelper.iterate again with this frame.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends SuspendFrame {
    public Object result;
    public IterationScope owner;
    public Iterator iterator;
    public int label;

    public IteratorContinuation(Resumable $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label and keeps its lower bits.
        this.label |= 0x80000000;
        return SuspendHelper.iterate(null, null, this);
    }
}

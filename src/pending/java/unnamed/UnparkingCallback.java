/*
 * Callback that wakes one specific waiting thread with LockSupport.unpark when onCompleted runs.
 * It also keeps the scheduler and a ResultHolder it was constructed with.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class UnparkingCallback extends Callback {
    public final Thread waitingThread;
    public final ResultHolder resultHolder;

    public UnparkingCallback(Scheduler scheduler, Thread waitingThread, ResultHolder resultHolder) {
        super(scheduler, true);
        this.waitingThread = waitingThread;
        this.resultHolder = resultHolder;
    }

    public final void onCompleted(Object obj) {
        // No unpark is issued when completion runs on the waiting thread itself, since a thread
        // that is running this code is not parked.
        if (!Intrinsics.areEqual(Thread.currentThread(), this.waitingThread)) {
            LockSupport.unpark(this.waitingThread);
        }
    }
}

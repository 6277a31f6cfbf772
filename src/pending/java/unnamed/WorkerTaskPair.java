/*
 * Holds a Worker and an AbstractSuspendLambda together in two final fields.
 */
package unnamed;

public final class WorkerTaskPair {

    public final Worker worker;
    public final AbstractSuspendLambda task;

    public WorkerTaskPair(Worker worker, AbstractSuspendLambda task) {
        this.worker = worker;
        this.task = task;
    }
}

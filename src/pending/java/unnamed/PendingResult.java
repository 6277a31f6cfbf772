/*
 * Base for a result awaited by a fragment host, keyed by an id and carrying its arguments. It
 * starts pending and not done. Subclasses decide when it is ready and handle the completed task.
 */
package unnamed;

import android.os.Bundle;

public abstract class PendingResult {
    public final int id;
    public final Bundle args;
    public final FragmentHost owner;

    /**
     * Set to the same host as owner at construction.
     */
    public final FragmentHost ownerRef;

    public Boolean pending = true;

    public boolean done = false;

    public PendingResult(FragmentHost owner, int id, Bundle args) {
        this.owner = owner;
        ownerRef = owner;
        this.id = id;
        this.args = args;
    }

    public abstract boolean isReady();

    public abstract void onComplete(TaskOutcome task);
}

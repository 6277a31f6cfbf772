/*
 * Merges callbacks from every animation in owner.a into one start and one end report on owner.d.
 * The first b() after a reset reports start, and c() counts ends until the count equals the set
 * size.
 */
package unnamed;

public final class BatchAnimationListener extends ac4 {

    public boolean started;
    public int count;
    public final gv2 owner;

    public BatchAnimationListener(gv2 owner) {
        this.owner = owner;
        this.started = false;
        this.count = 0;
    }

    @Override
    public final void b() {
        // started keeps start from being reported more than once per run.
        if (!this.started) {
            this.started = true;
            hv2 listener = this.owner.d;
            if (listener != null) {
                listener.b();
            }
        }

    }

    // Reports the end once every animation in the set has ended.
    @Override
    public final void c() {
        ++this.count;
        if (this.count == this.owner.a.size()) {
            hv2 listener = this.owner.d;
            if (listener != null) {
                listener.c();
            }

            // Clearing the counters and owner.e lets the same set run again and report a fresh
            // start and end.
            this.count = 0;
            this.started = false;
            this.owner.e = false;
        }

    }

}

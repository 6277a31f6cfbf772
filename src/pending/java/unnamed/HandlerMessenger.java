/*
 * Thin wrapper over an Android Handler that forwards posts, empty sends and removals to it. It
 * also hands out HandlerMessage holders, reusing entries from a static list shared by every
 * instance when one is available.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerMessenger {
    public static final ArrayList messagePool = new ArrayList(50);
    public final Handler handler;

    public HandlerMessenger(Handler handler) {
        this.handler = handler;
    }

    /**
     * Under the pool's lock, it takes the most recently stored holder from the end of the list.
     * When the list is empty, it creates a new holder instead.
     */
    public static HandlerMessage obtain() {
        synchronized (messagePool) {
            if (messagePool.isEmpty()) {
                return new HandlerMessage();
            }
            return (HandlerMessage) messagePool.remove(messagePool.size() - 1);
        }
    }

    public final HandlerMessage obtainMessage(int what, Object obj) {
        HandlerMessage obtain = obtain();
        // Each call fills the holder with a fresh Message from the handler, replacing whatever
        // message the reused holder held before.
        obtain.message = handler.obtainMessage(what, obj);
        return obtain;
    }

    public final void post(Runnable r) {
        handler.post(r);
    }

    public final void removeMessages(int what) {
        ViewFinder.checkArgument(what != 0);
        handler.removeMessages(what);
    }

    public final void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }
}

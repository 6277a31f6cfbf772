/*
 * When a registered callback's process dies, removes that client from the service's b map, keyed
 * by the Integer cookie given at registration.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

import java.util.HashMap;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        InvalidationObserver observer = (InvalidationObserver) callback;
        HashMap clients = this.service.b;
        clients.remove((Integer) cookie);
    }
}

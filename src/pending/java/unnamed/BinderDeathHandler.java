/*
 * Death recipient for two kinds of owner, chosen by the type byte: 0 treats target as an iv3
 * connection, and any other value treats it as an rc4 manager. A connection logs the death,
 * empties its pending list and hands a wt3 task back to itself. A manager fails each queued
 * request with a RemoteException only when manager.i holds nothing, then clears the queue and
 * calls manager.c() while holding manager.f.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final byte type;
    public final Object target;
    public BinderDeathHandler(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void binderDied() {
        switch(type) {
            case 0: {
                iv3 connection = (iv3) target;
                // Priority 4 is Log.INFO.
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Binder has died: ".concat(connection.c));
                }

                ArrayList pending = connection.d;
                // The list is locked on itself, so other code that changes it has to lock the same
                // object.
                synchronized (pending) {
                    pending.clear();
                }

                wt3 task = new wt3(connection, (byte) 1);
                connection.b(task);
                break;
            }
            default: {
                rc4 manager = (rc4) target;
                manager.b.c("reportBinderDeath");
                Object binder = manager.i.get();
                // If manager.i still returns a binder, the requests are left queued and v33.k()
                // runs instead.
                if (binder == null) {
                    manager.b.c("%s : Binder has died.", manager.c);
                    ArrayList requests = manager.d;
                    int size = requests.size();

                    for (int i = 0; i < size; i++) {
                        m54 request = (m54) requests.get(i);
                        String name = String.valueOf(manager.c);
                        RemoteException exception = new RemoteException(name.concat(" : Binder has died."));
                        ri2 source = request.a;
                        if (source != null) {
                            source.a(exception);
                        }
                    }

                    manager.d.clear();
                    synchronized (manager.f) {
                        manager.c();
                    }
                } else {
                    v33.k();
                }
            }
        }

    }
}

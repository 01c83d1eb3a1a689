/*
 * Runs on the given Looper and sends each message to one of two owners, chosen by kind when the
 * handler is built. The owner is cast separately for each kind, so the constructor arguments must
 * match: a zabe for kind 0 and a zabi for any other kind. Message ids other than 1 and 2 are only
 * logged, each kind under its own tag.
 */
package app.gms;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.internal.base.zau;

import java.util.concurrent.locks.ReentrantLock;

public final class ClientHandler extends zau {

    public final Object owner;
    public final int kind;

    public ClientHandler(Object o, Looper looper, int type) {
        super(looper);
        this.kind = type;
        this.owner = o;
    }

    // Kind 0 serves the API client; any other kind serves the connection state manager.
    @Override
    public final void handleMessage(Message message) {
        switch (kind) {
            case 0: {
                zabe coreManager = (zabe) owner;
                switch (message.what) {
                    case 1: {
                        // The check on l() and the call to n() happen under the same lock, so the
                        // state that l() tests cannot change before n() runs.
                        ReentrantLock lock = coreManager.b;
                        lock.lock();
                        try {
                            if (coreManager.l()) {
                                coreManager.n();
                            }
                        } finally {
                            lock.unlock();
                        }
                        break;
                    }
                    case 2: {
                        zabe.k(coreManager);
                        break;
                    }
                    default: {
                        Log.w("GoogleApiClientImpl", "Unknown message id: " + message.what);
                    }
                }
                break;
            }
            default: {
                switch (message.what) {
                    case 1: {
                        // For what 1, message.obj must be a ManagerTask. Any other type throws
                        // ClassCastException before the lock is taken.
                        ManagerTask task = (ManagerTask) message.obj;
                        zabi stateManager = (zabi) owner;
                        stateManager.a.lock();
                        try {
                            // only run the task if the state it was created for is still current
                            if (stateManager.k == task.stateManager) {
                                task.execute();
                            }
                        } finally {
                            stateManager.a.unlock();
                        }
                        break;
                    }
                    case 2: {
                        // For what 2, obj carries a RuntimeException and it is rethrown on this
                        // Looper's thread. LockedApiTask sends exceptions in exactly this message
                        // form.
                        throw (RuntimeException) message.obj;
                    }
                    default: {
                        Log.w("GACStateManager", "Unknown message id: " + message.what);
                    }
                }
                break;
            }
        }
    }
}

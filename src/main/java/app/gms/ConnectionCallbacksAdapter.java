/*
 * Feeds connection callbacks into a shared a_2 instance, with kind choosing which result slot this
 * adapter writes: kind 0 uses field j and the bundle in i, any other kind uses field k. Every
 * callback runs under the owner's lock m, released in finally even on exceptions, and a and c end
 * in a_2.k(owner). Two adapters of different kinds coordinate only through the owner's fields,
 * including the flag l that b reads and toggles.
 */
package app.gms;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.a_2;
import com.google.android.gms.common.api.internal.zabz;

import java.util.concurrent.locks.Lock;

public final class ConnectionCallbacksAdapter implements zabz {

    public final int kind;
    public final a_2 owner;

    public ConnectionCallbacksAdapter(a_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Merges extras rather than replacing them: the first bundle is stored by reference, later
     * non-null ones are added with putAll, and null is ignored. Example: i is null and {x}
     * arrives, so i becomes that bundle; then {y} arrives and that same bundle holds x and y.
     */
    @Override public void a(Bundle bundle) {
        switch (kind) {
            case 0:
                a_2 owner = this.owner;
                owner.m.lock();
                try {
                    Bundle bundle2 = owner.i;
                    if (bundle2 == null) {
                        owner.i = bundle;
                    } else {
                        if (bundle != null) {
                            bundle2.putAll(bundle);
                        }
                    }
                    owner.j = ConnectionResult.e;
                    a_2.k(owner);
                } finally {
                    owner.m.unlock();
                }
                break;
            default:
                a_2 owner2 = this.owner;
                owner2.m.lock();
                try {
                    owner2.k = ConnectionResult.e;
                    a_2.k(owner2);
                } finally {
                    owner2.m.unlock();
                }
                break;
        }
    }

    @Override public void b(int cause) {
        switch (kind) {
            case 0:
                a_2 owner = this.owner;
                Lock lock = owner.m;
                lock.lock();
                try {
                    // Kind 0 reads k, the slot written by the other kind's adapter; only when l is
                    // clear and k is non-null with A1() true does it set l and forward the
                    // suspension to owner.e, then leave the switch after finally releases the
                    // lock.
                    if (!owner.l) {
                        ConnectionResult conRes = owner.k;
                        if (conRes != null && conRes.A1()) {
                            owner.l = true;
                            owner.e.onConnectionSuspended(cause);
                            break;
                        }
                    }
                    owner.l = false;
                    a_2.j(owner, cause);
                } finally {
                    lock.unlock();
                }
                break;
            default:
                a_2 owner2 = this.owner;
                Lock lock2 = owner2.m;
                lock2.lock();
                try {
                    // Toggles l: the first suspension sets it and goes to owner.d, the next clears
                    // it and goes to a_2.j, alternating after that.
                    if (owner2.l) {
                        owner2.l = false;
                        a_2.j(owner2, cause);
                    } else {
                        owner2.l = true;
                        owner2.d.onConnectionSuspended(cause);
                    }
                } finally {
                    lock2.unlock();
                }
                break;
        }
    }

    /**
     * Uses the same slot choice as a(Bundle), but the given result replaces the stored one
     * outright.
     */
    @Override public void c(ConnectionResult connectionResult) {
        switch (kind) {
            case 0:
                a_2 owner = this.owner;
                owner.m.lock();
                try {
                    owner.j = connectionResult;
                    a_2.k(owner);
                } finally {
                    owner.m.unlock();
                }
                break;
            default:
                a_2 owner2 = this.owner;
                owner2.m.lock();
                try {
                    owner2.k = connectionResult;
                    a_2.k(owner2);
                } finally {
                    owner2.m.unlock();
                }
                break;
        }
    }
}

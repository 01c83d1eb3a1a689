/*
 * Holds its zabe only through a WeakReference, so a pending task does not keep it reachable. If
 * the zabe has been collected by the time a() runs, the task does nothing; otherwise it calls
 * zabe.k on it.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabw;

import java.lang.ref.WeakReference;

public final class WeakClientTask extends zabw {
    public final WeakReference ref;

    public WeakClientTask(zabe clientManager) {
        this.ref = new WeakReference(clientManager);
    }

    @Override
    public final void a() {
        zabe coreManager = (zabe) ref.get();
        if (coreManager == null) {
            return;
        }
        zabe.k(coreManager);
    }
}

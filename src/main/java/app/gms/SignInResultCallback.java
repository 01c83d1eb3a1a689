/*
 * Receives a sign-in response and, if its owner zaaw is still reachable through a weak reference,
 * wraps the response in a SignInResultTask of kind 1 and sends it as message 1 to the owner's
 * runner handler e, where the task's execute processes it.
 */
package app.gms;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class SignInResultCallback extends zac {
    public final WeakReference ownerRef;

    public SignInResultCallback(zaaw owner) {
        super();
        ownerRef = new WeakReference(owner);
    }

    @Override
    public final void s0(zak signInResponse) {
        zaaw owner = (zaaw) ownerRef.get();
        if (owner == null) {
            // The client has already been collected.
            return;
        }
        zabi runner = owner.a;
        // Handle the response on the client's handler thread.
        SignInResultTask task = new SignInResultTask(owner, owner, signInResponse);
        Handler handler = runner.e;
        Message message = handler.obtainMessage(1, task);
        handler.sendMessage(message);
    }
}

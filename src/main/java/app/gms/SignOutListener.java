/*
 * On sign-out, posts a DisconnectRunnable to m.n of the zabq instead of disconnecting inside the
 * callback.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignOutListener implements BaseGmsClient.SignOutCallbacks {
    public final zabq owner;

    public SignOutListener(zabq clientManager) {
        this.owner = clientManager;
    }

    @Override
    public final void a() {
        this.owner.m.n.post(new DisconnectRunnable(this));
    }
}

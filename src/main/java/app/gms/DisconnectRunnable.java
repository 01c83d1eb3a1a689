/*
 * Disconnects the Api.Client held by the SignOutListener's zabq. The reason passed is the client's
 * class name followed by a fixed sign-out message.
 */
package app.gms;

import com.google.android.gms.common.api.Api;

public final class DisconnectRunnable implements Runnable {
    public final SignOutListener owner;

    public DisconnectRunnable(SignOutListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        Api.Client owner = this.owner.owner.b;
        owner.disconnect(owner.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}

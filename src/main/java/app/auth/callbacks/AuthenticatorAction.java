/*
 * Adapts a no-argument RxJava Action to one of three static Authenticator handlers, chosen by
 * kind, so one class can serve several completion callbacks bound to the same Authenticator.
 */
package app.auth.callbacks;

import ch.blick.news.authentication.Authenticator;

import io.reactivex.functions.Action;

public final class AuthenticatorAction implements Action {
    // Selects which Authenticator handler the call is forwarded to.
    public final int kind;
    public final Authenticator authenticator;

    public AuthenticatorAction(final Authenticator authenticator, final int kind) {
        this.kind = kind;
        this.authenticator = authenticator;
    }

    @Override
    public final void run() {
        // Kind 0 unmarks login, 1 unmarks logout, and any other value, not just 2, runs the
        // login-success handler.
        switch (this.kind) {
            default:
                Authenticator.onLoginSuccessFor(this.authenticator);
                break;
            case 0:
                Authenticator.unmarkLoginFor(this.authenticator);
                break;
            case 1:
                Authenticator.unmarkLogoutFor(this.authenticator);
                break;
        }
    }
}

/*
 * Adapts a one-argument Kotlin function to six static Authenticator handlers, picking one by kind,
 * casting the argument to that handler's type and returning its result. Each kind must be paired
 * with an argument of the matching class, or the cast throws ClassCastException.
 */
package app.auth.callbacks;

import ch.blick.news.authentication.Authenticator;
import ch.blick.news.userData.entity.User;

import com.auth0.android.result.Credentials;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class AuthenticatorFunction implements Function1 {
    // Selects which Authenticator handler the call is forwarded to.
    public final int kind;
    public final Authenticator authenticator;

    public AuthenticatorFunction(final Authenticator authenticator, final int kind) {
        this.kind = kind;
        this.authenticator = authenticator;
    }

    @Override
    public final Object invoke(final Object p1) {
        // Kind 0 takes a Disposable for logout marking, 1 a Throwable, 2 Credentials, 3 a User for
        // the token fetch and 4 a String for cookie clearing; any other kind marks login with a
        // Disposable.
        switch (this.kind) {
            default:
                return Authenticator.markLoginFor(this.authenticator, (Disposable) p1);
            case 1:
                return Authenticator.onLoginFailureFor(this.authenticator, (Throwable) p1);
            case 0:
                return Authenticator.markLogoutFor(this.authenticator, (Disposable) p1);
            case 2:
                return Authenticator.userFromCredentialsFor(this.authenticator, (Credentials) p1);
            case 3:
                return Authenticator.fetchPianoTokenFor(this.authenticator, (User) p1);
            case 4:
                return Authenticator.clearSessionCookieFor(this.authenticator, (String) p1);
        }
    }
}

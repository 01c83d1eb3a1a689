/*
 * Passes its single argument on to one of two static OneIDManager handlers, chosen by resultType,
 * along with the stored callback and manager. It returns whatever that handler returns.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid;

import ch.valneza.ringieradsdk.external.error.GalviLinError;

import kotlin.jvm.functions.Function1;

public final class OneIDResultHandler implements Function1 {

    // 0 handles an error, any other value handles a token
    public final int resultType;

    public final Function1 callback;

    public final OneIDManager manager;

    public OneIDResultHandler(Function1 callback, OneIDManager oneIDManager, int resultType) {
        this.resultType = resultType;
        this.callback = callback;
        this.manager = oneIDManager;
    }

    @Override
    public final Object invoke(Object object) {
        OneIDManager oneIDManager = this.manager;
        Function1 callback = this.callback;
        if (this.resultType != 0) {
            // With a nonzero resultType the argument must be a String token, and with 0 a
            // GalviLinError; any other type makes the cast throw ClassCastException.
            String oneIDToken = (String) object;
            return OneIDManager.handleToken(callback, oneIDManager, oneIDToken);
        }
        GalviLinError code = (GalviLinError) object;
        return OneIDManager.handleError(callback, oneIDManager, code);
    }
}

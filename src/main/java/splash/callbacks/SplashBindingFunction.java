/*
 * Kotlin Function1 that casts its single argument to Boolean and forwards it with the stored error
 * binding to a static SplashActivity method, returning that method's result: mode 0 calls
 * forwardLoadingVisibility, any other mode forwardCtaVisibility.
 */
package splash.callbacks;

import ch.blick.news.databinding.SplashScreenErrorBinding;
import ch.blick.news.ui.splash.SplashActivity;

import kotlin.jvm.functions.Function1;

/** Passes the Boolean argument and the error binding to a SplashActivity handler chosen by mode. */
public final class SplashBindingFunction implements Function1 {
    public final int mode;
    public final SplashScreenErrorBinding binding;

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0: {
                // A non-Boolean argument throws ClassCastException at the cast; null passes the
                // cast unchanged.
                return SplashActivity.forwardLoadingVisibility(binding, (Boolean)p1);
            }
            default: {
                return SplashActivity.forwardCtaVisibility(binding, (Boolean)p1);
            }
        }
    }

    public SplashBindingFunction(SplashScreenErrorBinding splashScreenErrorBinding, int n) {
        this.mode = n;
        this.binding = splashScreenErrorBinding;
    }
}

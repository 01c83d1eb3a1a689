/*
 * Kotlin Function0 that returns one of four static SplashViewModel results for the stored model,
 * chosen by mode: 0 observeInitializedState, 1 observeErrorScreenState, 2 observeLoadingState,
 * every other value observeState.
 */
package splash.callbacks;

import ch.blick.news.ui.splash.SplashViewModel;

import kotlin.jvm.functions.Function0;

/** Supplier that returns the SplashViewModel value chosen by mode. */
public final class SplashViewModelQuery implements Function0 {
    public final int mode;
    public final SplashViewModel model;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return SplashViewModel.observeInitializedState(model);
            }
            case 1: {
                return SplashViewModel.observeErrorScreenState(model);
            }
            case 2: {
                return SplashViewModel.observeLoadingState(model);
            }
            // Negative values and anything above 2 fall here; mode 3 or -1 both return
            // observeState(model).
            default: {
                return SplashViewModel.observeState(model);
            }
        }
    }

    public SplashViewModelQuery(SplashViewModel splashViewModel, int n) {
        this.mode = n;
        this.model = splashViewModel;
    }
}

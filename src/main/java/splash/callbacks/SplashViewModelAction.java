/*
 * RxJava Action that, on run, calls the static runInitialization with the stored model in mode 0,
 * or the model's own onCompleted for any other mode.
 */
package splash.callbacks;

import ch.blick.news.ui.splash.SplashViewModel;

import io.reactivex.functions.Action;

/** Action that calls a SplashViewModel method chosen by mode. */
public final class SplashViewModelAction implements Action {
    public final int mode;
    public final SplashViewModel model;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SplashViewModel.runInitialization(model);
                break;
            }
            default: {
                // An instance call on model, so a null model throws NullPointerException here.
                model.onCompleted();
                break;
            }
        }
    }

    public SplashViewModelAction(SplashViewModel splashViewModel, int n) {
        this.mode = n;
        this.model = splashViewModel;
    }
}

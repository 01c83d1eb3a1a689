/*
 * Lets one Kotlin Function1 class stand in for three onboarding push handlers, each bound to the
 * same view model. The kind fixed at construction picks the handler, and the argument must match
 * it: a View for kinds 0 and 1 and a Set for any other kind, or the cast throws
 * ClassCastException.
 */
package app.onboarding;

import android.view.View;

import ch.blick.news.ui.onboarding.push.OnboardingPushFragment;
import ch.blick.news.ui.onboarding.push.OnboardingPushViewModel;

import java.util.Set;

import kotlin.jvm.functions.Function1;

// Forwards onboarding push clicks and tag updates to the handler selected by kind.
public final class OnboardingPushFunction implements Function1 {

    public final int kind;
    public final OnboardingPushViewModel viewModel;

    public OnboardingPushFunction(OnboardingPushViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object param) {
        switch (kind) {
            case 0:
                return OnboardingPushFragment.bindButtonClick(viewModel, (View) param);
            case 1:
                return OnboardingPushFragment.bindCtaClick(viewModel, (View) param);
            default:
                return OnboardingPushViewModel.assignActiveTags(viewModel, (Set) param);
        }
    }
}

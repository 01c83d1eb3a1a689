/*
 * Adapts a captured Kotlin one-argument function to RxJava callback shapes. As a Consumer it hands
 * the function and each emitted item to one of many static handlers picked by an integer, and as a
 * Function it maps each item through a single fixed mapper. Both fields are set once in the
 * constructor and shared by the two paths, but only accept reads kind. The handlers receive the
 * function itself, so what is done with the item is decided by the handler and that function, not
 * by this class.
 */
package app.consumers2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Combined {@link Consumer} and {@link Function} around a captured
 * {@link Function1}. {@link #accept} passes the captured function and the
 * value to the static method selected by {@code kind}; {@link #apply} always
 * uses the process lifecycle event notifier's mapper.
 */
public final class ActionConsumer implements Consumer, Function {
    /**
     * Chooses the accept handler. The listed values run from 0 to 28 with 5 absent, and every
     * unlisted value goes to the default branch.
     */
    public final int kind;
    /**
     * Passed as the first argument to every handler and to the mapper; the constructor does not
     * check it for null.
     */
    public final Function1 target;

    public ActionConsumer(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object arg) {
        // Each case returns right after its call, so exactly one handler runs per item. arg is
        // forwarded uncast as Object, leaving any type check to the handler.
        switch (kind) {
            case 0: ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel.acceptDetails(target, arg); return;
            case 1: ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel.acceptClose(target, arg); return;
            case 2: ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel.acceptRelease(target, arg); return;
            case 3: ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel.acceptEvent(target, arg); return;
            case 4: ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel.acceptAction(target, arg); return;
            case 6: ch.blick.news.ui.onboarding.push.OnboardingPushFragment.forwardValue(target, arg); return;
            case 7: ch.blick.news.ui.onboarding.push.OnboardingPushFragment.deliverValue(target, arg); return;
            case 8: ch.blick.news.ui.onboarding.push.OnboardingPushFragment.passValue(target, arg); return;
            case 9: ch.blick.news.ui.onboarding.push.OnboardingPushFragment.relayValue(target, arg); return;
            case 10: ch.blick.news.ui.onboarding.push.OnboardingPushFragment.emitToCallback(target, arg); return;
            case 11: ch.blick.news.ui.onboarding.push.OnboardingPushFragment.dispatchValue(target, arg); return;
            case 12: ch.blick.news.ui.onboarding.push.OnboardingPushFragment.handleValue(target, arg); return;
            case 13: ch.blick.news.ui.onboarding.push.OnboardingPushViewModel.invokeCallback(target, arg); return;
            case 14: ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroView.invokeFunction(target, arg); return;
            case 15: ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroView.invokeBlock(target, arg); return;
            case 16: ch.blick.news.news.blu.controller.htmlTextBody.HtmlTextBodyController.processWith(target, arg); return;
            case 17: ch.blick.news.news.blu.controller.htmlTextBody.HtmlTextBodyController.invokeTracking(target, arg); return;
            case 18: ch.blick.news.news.blu.controller.htmlTextBody.HtmlTextBodyController.invokeHandler(target, arg); return;
            case 19: ch.blick.news.news.blu.controller.topic.fmt.followingOnboarding.TopicFmtFollowingOnboardingController.runCallback(target, arg); return;
            case 20: ch.blick.news.news.blu.controller.topic.fmt.followingOnboarding.TopicFmtFollowingOnboardingController.runAction(target, arg); return;
            case 21: ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository.invokeAction(target, arg); return;
            case 22: ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository.runHandler(target, arg); return;
            case 23: ch.blick.news.ui.onboarding.welcome.OnboardingWelcomeFragment.passToHandler(target, arg); return;
            case 24: ch.blick.news.ui.onboarding.welcome.OnboardingWelcomeFragment.relayToHandler(target, arg); return;
            case 25: ch.blick.news.seldato.ui.controls.ControlsView.forwardConsumer3(target, arg); return;
            case 26: ch.blick.news.seldato.ui.controls.ControlsView.forwardConsumer4(target, arg); return;
            case 27: ch.blick.news.seldato.ui.controls.ControlsView.forwardConsumer13(target, arg); return;
            case 28: ch.blick.news.seldato.ui.controls.ControlsView.forwardConsumer14(target, arg); return;
            // Reached for kind 5 as well as for values such as 29 or -1, all of which are routed
            // to forwardConsumer7.
            default: ch.blick.news.seldato.ui.controls.ControlsView.forwardConsumer7(target, arg); return;
        }
    }

    @Override
    public Object apply(Object arg) {
        // kind is not consulted here, so two instances that differ only in kind map items
        // identically. The mapper's result is returned unchanged as the stream's next value.
        return ch.blick.news.submodule.news.blu.provider.NewsProcessLifecycleEventNotifierProvider$provideNewsProcessLifecycleEventNotifier$1.invokeMapper(target, arg);
    }
}

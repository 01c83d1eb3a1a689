/*
 * Lets one class serve as an RxJava Function, BiFunction, Consumer or Predicate, a window insets
 * listener or a Play services task continuation, forwarding each call with the captured target to
 * a static handler. Each interface method switches on kind on its own, so the caller must pair a
 * kind with the interface it is used as and with a target of the type that case casts to. A kind
 * meant for another interface falls to the method's default and that default's cast. d and f
 * ignore kind entirely.
 */
package app.onboarding;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.mapping.functions.EventMapper;
import app.routing.CallbackDispatcher;
import app.functions3.TopicFmtOverviewMapper;

import ch.blick.news.seldato.ui.controls.ControlsViewModel;
import ch.blick.news.news.blu.controller.htmlTextBody.HtmlTextBodyController;
import ch.blick.news.news.blu.controller.image.gallery.ImageGalleryController;
import ch.blick.news.news.blu.controller.topic.fmt.followingOnboarding.TopicFmtFollowingOnboardingController;
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewController;
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository;
import ch.blick.news.submodule.pushNotifications.PushNotificationsProcessLifecycleEventNotifierImpl;
import ch.blick.news.ui.onboarding.push.OnboardingPushViewModel;
import ch.blick.news.ui.onboarding.welcome.OnboardingWelcomeFragment;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.combiners.BeanDefinitionLambda;
import app.following.FollowingOnboardingHost;

// Routes Rx, window inset and task callbacks to the static handler selected by kind.
public final class PushCallbackDispatcher implements Function, Consumer, Predicate, BiFunction, OnApplyWindowInsetsListener, SuccessContinuation {

    /**
     * Case labels per interface: apply(Object) uses 0, 1, 3, 5, 11, 19 and 28; apply(Object,
     * Object) uses 10; accept uses 2, 6 to 9, 15, 17, 18, 20 to 23, 25 and 26; test uses 4 and 14;
     * each method's default catches the rest.
     */
    public final int kind;
    /**
     * Held as Object and cast per case, so its required type follows kind, for example EventMapper
     * for every apply(Object) case and TopicFmtOverviewMapper for the overview consumers.
     */
    public final Object target;

    public PushCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object apply(Object param) {
        switch (kind) {
            case 0:
                return OnboardingPushViewModel.testPredicate((EventMapper) target, param);
            case 19:
                return ImageGalleryController.bridgeToLinkMapper((EventMapper) target, param);
            case 28:
                return TopicFmtOverviewController.invokeListGetter((EventMapper) target, param);
            case 1:
                return OnboardingPushViewModel.applyTagsMapper((EventMapper) target, param);
            case 11:
                return PushNotificationsProcessLifecycleEventNotifierImpl.mapWithFunction((EventMapper) target, param);
            case 5:
                return HtmlTextBodyController.mapToPath((EventMapper) target, param);
            case 3:
                return HtmlTextBodyController.mapToLink((EventMapper) target, param);
            // Any kind not listed here, including kinds meant for other interfaces, reaches
            // applyStringFunction, which still requires an EventMapper target.
            default:
                return TopicFmtOverviewController.applyStringFunction((EventMapper) target, param);
        }
    }

    @Override public Object apply(Object param, Object other) {
        switch (kind) {
            case 10:
                return SingleWidgetViewModelRepository.applyBiFunction((BeanDefinitionLambda) target, param, other);
            // Both branches cast the target to BeanDefinitionLambda, so that type is required
            // whatever the kind.
            default:
                return ImageGalleryController.bridgeToCombiner((BeanDefinitionLambda) target, param, other);
        }
    }

    @Override public void accept(Object param) {
        switch (kind) {
            case 6:
                TopicFmtFollowingOnboardingController.invokeOnCloseEvent((FollowingOnboardingHost) target, param);
                break;
            case 23:
                TopicFmtOverviewController.invokeStarter((TopicFmtOverviewMapper) target, param);
                break;
            case 25:
                TopicFmtOverviewController.invokeStateSink((TopicFmtOverviewMapper) target, param);
                break;
            case 22:
                TopicFmtOverviewController.invokeBoundary((TopicFmtOverviewMapper) target, param);
                break;
            case 20:
                TopicFmtOverviewController.invokeDetachSink((TopicFmtOverviewMapper) target, param);
                break;
            case 8:
                TopicFmtFollowingOnboardingController.invokeOnMoreInfoEvent((FollowingOnboardingHost) target, param);
                break;
            case 17:
                ImageGalleryController.bridgeToTrigger((EventMapper) target, param);
                break;
            case 21:
                TopicFmtOverviewController.invokeSink((TopicFmtOverviewMapper) target, param);
                break;
            case 18:
                ImageGalleryController.bridgeToAction((EventMapper) target, param);
                break;
            case 7:
                TopicFmtFollowingOnboardingController.invokeOnEvent((FollowingOnboardingHost) target, param);
                break;
            case 9:
                SingleWidgetViewModelRepository.runConsumer((EventMapper) target, param);
                break;
            case 26:
                TopicFmtOverviewController.invokeFifth((TopicFmtOverviewMapper) target, param);
                break;
            // The default sits between cases, but Java matches every case label first, so kinds 15
            // and 2 still reach their own handlers; each branch ends in break, so nothing falls
            // through.
            default:
                TopicFmtOverviewController.invokeEventHandler((TopicFmtOverviewMapper) target, param);
                break;
            case 15:
                ControlsViewModel.dispatchEvent((CallbackDispatcher) target, param);
                break;
            case 2:
                OnboardingPushViewModel.acceptAction((OnboardingPushFunction) target, param);
                break;
        }
    }

    /**
     * Both kind and the preceding task's result param are ignored, so the continuation's outcome
     * comes only from the FetchResponse captured as target.
     */
    @Override public Task d(Object param) {
        switch (kind) {
            default:
                return Tasks.e((ConfigFetchHandler.FetchResponse) target);
        }
    }

    /**
     * Ignores kind and always applies the welcome fragment's insets handling with the captured
     * MaterialButton.
     */
    @Override public WindowInsetsCompat f(View v, WindowInsetsCompat insets) {
        switch (kind) {
            default:
                return OnboardingWelcomeFragment.onApplyWindowInsets((MaterialButton) target, v, insets);
        }
    }

    /**
     * Kinds 14 and 4 have their own filters; any other kind is tested by
     * TopicFmtOverviewController.testItem, and all three expect an EventMapper target.
     */
    @Override public boolean test(Object param) {
        switch (kind) {
            case 14:
                return ControlsViewModel.filterEvent((EventMapper) target, param);
            case 4:
                return HtmlTextBodyController.testPredicate((EventMapper) target, param);
            default:
                return TopicFmtOverviewController.testItem((EventMapper) target, param);
        }
    }
}

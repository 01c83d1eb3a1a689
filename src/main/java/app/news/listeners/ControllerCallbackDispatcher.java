/*
 * Bundles several RxJava and AndroidX callback interfaces into one object that routes each call to
 * a static method on a controller, repository or view class, passing the stored target and the
 * call's arguments unchanged. The integer id chosen at construction selects the branch inside
 * whichever interface method is called, and the target is cast to the type that branch expects.
 * The Consumer, single-argument Function and BiFunction methods each switch on the id, while the
 * touch-exploration and Predicate methods ignore it. Results from the delegated calls are returned
 * as they are.
 */
package app.news.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import app.dispatch11.EventMapper;
import app.dispatch6.VideoVimeoEventFunction;
import app.dossier.DispatcherFunction;
import app.input.AlphaTargetImpl;
import t7.ModuleFunctionDispatcher;
import app.routing.CallbackDispatcher;
import app.teaser.lambdas.TeaserListItemFunction;
import app.user.functions.UserRepositoryFunction;
import app.youtube.VideoYoutubeRequest;

import ch.blick.news.news.blu.controller.pianoContainer.PianoContainerController;
import ch.blick.news.news.blu.controller.video.vimeo.VideoVimeoController;
import ch.blick.news.news.blu.controller.video.youtube.VideoYoutubeController;
import ch.blick.news.news.dossier.blu.dispatcher.DossierTrackingEventDispatcher;
import ch.blick.news.pushNotifications.ui.provider.PushNotificationsAvailabilityProviderImpl;
import ch.blick.news.userData.repository.UserRepository;
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdView;
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemViewModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.prebid.mobile.rendering.utils.helpers.RefreshTriggered;

public final class ControllerCallbackDispatcher implements Consumer, Function, AccessibilityManagerCompat.TouchExplorationStateChangeListener, RefreshTriggered, BiFunction, Predicate {
    // Selects which callback this instance forwards to; the target's type depends on it.
    public final int id;
    /**
     * Held as Object because its real type varies with the id; a branch that casts it to a type it
     * does not have throws ClassCastException at that call.
     */
    public final Object target;

    public ControllerCallbackDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.id;
        Object receiver = this.target;
        // The named ids here are 0–3, 8–10, 19, 21, 22, 24 and 26; any other id, for example 4 or
        // 11, reaches the default branch and casts the target to DispatcherFunction.
        switch (i) {
            // Ids 0, 2 and 3 all expect a VideoVimeoFunction target and differ only in which
            // runConsume method receives it.
            case 0:
                VideoVimeoController.runConsume3((VideoVimeoFunction) receiver, obj);
                return;
            case 1:
                VideoVimeoController.runConsume1((VideoVimeoEventFunction) receiver, obj);
                return;
            case 2:
                VideoVimeoController.runConsume5((VideoVimeoFunction) receiver, obj);
                return;
            case 3:
                VideoVimeoController.runConsume7((VideoVimeoFunction) receiver, obj);
                return;
            case 8:
                UserRepository.acceptValue((UserRepositoryFunction) receiver, obj);
                return;
            case 9:
                UserRepository.consumeWith((UserRepositoryFunction) receiver, obj);
                return;
            case 10:
                ImageGalleryAdView.forwardSubscriberOne((CallbackDispatcher) receiver, obj);
                return;
            case 19:
                VideoYoutubeController.applyDisposeConsumer((VideoYoutubeRequest) receiver, obj);
                return;
            case 21:
                VideoYoutubeController.applyDefaultConsumer((VideoYoutubeRequest) receiver, obj);
                return;
            case 22:
                VideoYoutubeController.applyEmitterFor((VideoYoutubeRequest) receiver, obj);
                return;
            case 24:
                VideoYoutubeController.applyPlaybackAction((CallbackDispatcher) receiver, obj);
                return;
            case 26:
                VideoYoutubeController.applyDeliveryConsumer((VideoYoutubeRequest) receiver, obj);
                return;
            default:
                DossierTrackingEventDispatcher.acceptBack((DispatcherFunction) receiver, obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj, Object other) {
        int i = this.id;
        // Both arguments go through in their original order, and every branch, default included,
        // casts the target to ModuleFunctionDispatcher, so the id only chooses the combining
        // method.
        switch (i) {
            case 17:
                return PianoContainerController.combineLatestValues((ModuleFunctionDispatcher) this.target, obj, other);
            case 18:
                return VideoYoutubeController.applyBiFunctionPair((ModuleFunctionDispatcher) this.target, obj, other);
            case 23:
                return VideoYoutubeController.applyBiFunctionSecond((ModuleFunctionDispatcher) this.target, obj, other);
            default:
                return VideoYoutubeController.applyBiFunction((ModuleFunctionDispatcher) this.target, obj, other);
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.id;
        Object receiver = this.target;
        // The named ids are 4–7, 11, 15, 16 and 20; every other id maps through applyToString with
        // the target cast to EventMapper.
        switch (i) {
            case 4:
                return VideoVimeoController.applyLinkMapper((EventMapper) receiver, obj);
            case 5:
                return PushNotificationsAvailabilityProviderImpl.mapToBoolean((CallbackDispatcher) receiver, obj);
            case 6:
                return UserRepository.mapToSingleSource((UserRepositoryFunction) receiver, obj);
            case 7:
                return UserRepository.applyBooleanMapper((EventMapper) receiver, obj);
            case 11:
                return TeaserListItemViewModel.applyFunction((TeaserListItemFunction) receiver, obj);
            case 15:
                return PianoContainerController.mapContainerEvent((EventMapper) receiver, obj);
            case 16:
                return PianoContainerController.mapContainerResult((EventMapper) receiver, obj);
            case 20:
                return VideoYoutubeController.applyToList((EventMapper) receiver, obj);
            default:
                return VideoYoutubeController.applyToString((EventMapper) receiver, obj);
        }
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The id is not consulted, so this listener requires the target to be an AlphaTargetImpl
        // whatever id it was built with.
        AlphaTargetImpl alphaTargetImpl = (AlphaTargetImpl) this.target;
        TextView textView = alphaTargetImpl.textView;
        // Only non-editable text views hand accessibility over to the target view.
        if (textView != null && textView.getInputType() == 0) {
            View view = alphaTargetImpl.targetView;
            // These are Android's constants: 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which hides the
            // target view from accessibility services while touch exploration is on, and 1 is
            // IMPORTANT_FOR_ACCESSIBILITY_YES, which restores it when exploration turns off. A
            // null text view skips the update entirely.
            if (enabled) {
                view.setImportantForAccessibility(2);
            } else {
                view.setImportantForAccessibility(1);
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Like the touch listener, this ignores the id and always delegates to matchPageFetched,
        // whose boolean becomes the filter's result.
        return DossierTrackingEventDispatcher.matchPageFetched((EventMapper) this.target, obj);
    }
}

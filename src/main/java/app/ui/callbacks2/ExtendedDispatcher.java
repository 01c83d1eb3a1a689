/*
 * Lets a single class stand in for many single-method callbacks: RxJava Consumer, Predicate and
 * Function, plus an image request listener factory, an adaptive track selection factory, a seek
 * time converter and a display change listener. accept, test and apply each switch on the
 * selector, cast the stored target to the type their helper needs and pass the incoming value
 * through. The other four methods ignore the selector and always cast the target to one fixed
 * type. The interface method used must agree with the selector. Selector 2 has a branch in test,
 * but the same instance called through accept reaches accept's default branch instead.
 */
package app.ui.callbacks2;

import android.view.Display;

import ch.blick.news.base.extensions.RxExtensionsKt;
import ch.blick.news.news.blu.controller.linkCarousel.LinkCarouselController;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.pushNotifications.ui.PushNotificationsViewModel;

import com.google.android.datatransport.Transformer;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import linkcarousel.LinkCarouselFunction;

import rxsupport.SourceFunction;

import tv.teads.android.exoplayer2.extractor.BinarySearchSeeker;
import tv.teads.android.exoplayer2.extractor.FlacStreamMetadata;
import tv.teads.android.exoplayer2.trackselection.ExoTrackSelection;
import tv.teads.android.exoplayer2.trackselection.RandomTrackSelection;
import tv.teads.android.exoplayer2.trackselection.TrackSelectionUtil;
import tv.teads.android.exoplayer2.video.VideoFrameReleaseHelper;
import tv.teads.coil.EventListener;
import tv.teads.coil.request.ImageRequest;

public final class ExtendedDispatcher implements Consumer, Predicate, Function, Transformer, BinarySearchSeeker.SeekTimestampConverter, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, EventListener.Factory {

    // Chooses which callback this instance forwards to.
    public final int selector;
    /**
     * Typed as Object because its real type depends on the branch taken. A target of the wrong
     * type fails only when the branch that casts it runs.
     */
    public final Object target;

    public ExtendedDispatcher(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Only selectors 0, 1 and 3 have their own branches. Any other selector, for example 4,
        // calls dispatchDefault with the target cast to ControllerCallback.
        switch (this.selector) {
            case 0:
                VideoPlayerController.dispatchItem((ControllerCallback) this.target, obj);
                return;
            case 1:
                // Selector 1 is the only accept branch that expects an EventMapper target rather
                // than a ControllerCallback.
                VideoPlayerController.dispatchKey((EventMapper) this.target, obj);
                return;
            case 3:
                VideoPlayerController.dispatchAction((ControllerCallback) this.target, obj);
                return;
            default:
                VideoPlayerController.dispatchDefault((ControllerCallback) this.target, obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Only selectors 2 and 5 call VideoPlayerController here. Any other selector, for example
        // 0, casts the target to LinkCarouselFunction.
        switch (this.selector) {
            case 2:
                return VideoPlayerController.isKeyAllowed((EventMapper) this.target, obj);
            case 5:
                return VideoPlayerController.isItemAllowed((ControllerCallback) this.target, obj);
            default:
                return LinkCarouselController.testLinkPredicate((LinkCarouselFunction) this.target, obj);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 6:
                // Selectors 6 to 18 all expect an EventMapper target. Selectors 7 to 18 each route
                // through their own PushNotificationsViewModel helper.
                return VideoPlayerController.Companion.mapKey((EventMapper) this.target, obj);
            case 7:
                return PushNotificationsViewModel.mapSportTagsSelected((EventMapper) this.target, obj);
            case 8:
                return PushNotificationsViewModel.mapSoccerTags((EventMapper) this.target, obj);
            case 9:
                return PushNotificationsViewModel.mapPoliticsTags((EventMapper) this.target, obj);
            case 10:
                return PushNotificationsViewModel.mapPeopleTags((EventMapper) this.target, obj);
            case 11:
                return PushNotificationsViewModel.mapEconomyTags((EventMapper) this.target, obj);
            case 12:
                return PushNotificationsViewModel.mapTennisTags((EventMapper) this.target, obj);
            case 13:
                return PushNotificationsViewModel.mapRacingTags((EventMapper) this.target, obj);
            case 14:
                return PushNotificationsViewModel.mapSkiTags((EventMapper) this.target, obj);
            case 15:
                return PushNotificationsViewModel.mapNewsTags((EventMapper) this.target, obj);
            case 16:
                return PushNotificationsViewModel.mapSportOtherTags((EventMapper) this.target, obj);
            case 17:
                return PushNotificationsViewModel.mapHockeyTags((EventMapper) this.target, obj);
            case 18:
                return PushNotificationsViewModel.mapBreakingNewsTags((EventMapper) this.target, obj);
            case 19:
                // This is the only apply branch that also casts the incoming value, to
                // SessionEvent, before passing the logger held as target.
                return EventGDTLogger.b((EventGDTLogger) this.target, (SessionEvent) obj);
            case 24:
                return RxExtensionsKt.functionAsSource((SourceFunction) this.target, obj);
            case 25:
                return LinkCarouselController.mapToKey((LinkCarouselFunction) this.target, obj);
            case 27:
                return LinkCarouselController.mapToModel((LinkCarouselFunction) this.target, obj);
            case 28:
                return LinkCarouselController.mapToCtaModel((LinkCarouselFunction) this.target, obj);
            // Selector 26, and any value not listed such as 20 to 23 or 29, falls through to
            // mapToLink with a LinkCarouselFunction target.
            default:
                return LinkCarouselController.mapToLink((LinkCarouselFunction) this.target, obj);
        }
    }

    /**
     * This method and the three below it ignore the selector. The target must be of the one type
     * each of them casts to, here an EventListener.
     */
    @Override
    public EventListener create(ImageRequest request) {
        return EventListener.Factory.Companion.a((EventListener) this.target, request);
    }

    /**
     * The target is cast to RandomTrackSelection.Factory and receives the track definition
     * unchanged.
     */
    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    /**
     * Turns a seek time in microseconds into a sample number, using the FLAC stream metadata held
     * as target. This lets binary search seeking compare positions in samples.
     */
    @Override
    public final long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    /**
     * Passes the new default display, together with the VideoFrameReleaseHelper held as target, to
     * VideoFrameReleaseHelper.a.
     */
    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }
}

/*
 * Sends each value from an RxJava stream, together with the stored Kotlin function, to a static
 * handler chosen by the integer kind set at construction. As a Consumer, accept sends kinds 0–5 to
 * the middle teaser controller, 8–10 to the sport related entities view, 12–15 to the news content
 * view, 16–23 to the form controller and 24–28 to the video teaser controller. Any other kind goes
 * to the playback-state handler. As a Function, apply handles kinds 6 and 7 through the skeleton
 * data source and sends every other kind to the text track data source. A kind meant for apply,
 * such as 6, reaches the playback-state handler if it is passed to accept instead.
 */
package dispatch2;

import ch.blick.news.seldato.data.texttrack.datasource.TextTrackRemoteDataSource;
import ch.blick.news.tallelin.ui.content.news.ui.NewsContentView;
import ch.blick.news.news.blu.controller.formHearken.FormHearkenController;
import ch.blick.news.news.blu.controller.teaser.toi.middle.TeaserToiMiddleController;
import ch.blick.news.news.blu.controller.teaser.toiVideo.TeaserToiVideoController;
import ch.blick.news.news.data.skeleton.datasource.remote.SkeletonRemoteDataSource;
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Consumer and function that hands a Kotlin function to one of several callbacks, chosen by kind.
 */
public final class TeaserDispatcher implements Consumer, Function {

    /**
     * Set at construction and read on every call. accept and apply share one numbering, with 6 and
     * 7 used only by apply's explicit cases.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever handler is chosen; nothing in this class
     * invokes it directly.
     */
    public final Function1 func;

    /**
     * The second parameter becomes kind without a range check, so an unknown value shows up only
     * through the default branches.
     */
    public TeaserDispatcher(Function1 func, int fieldId) {
        this.kind = fieldId;
        this.func = func;
    }

    /**
     * Each case returns right after its call, so exactly one handler runs per value. The order of
     * the cases does not matter because every label is a distinct constant.
     */
    @Override
    public void accept(Object result) {
        switch (this.kind) {
            case 0: {
                TeaserToiMiddleController.renderTitle(this.func, result);
                return;
            }
            case 1: {
                TeaserToiMiddleController.renderLead(this.func, result);
                return;
            }
            case 2: {
                TeaserToiMiddleController.renderImage(this.func, result);
                return;
            }
            case 3: {
                TeaserToiMiddleController.renderLabel(this.func, result);
                return;
            }
            case 4: {
                TeaserToiMiddleController.renderKicker(this.func, result);
                return;
            }
            case 5: {
                TeaserToiMiddleController.renderLink(this.func, result);
                return;
            }
            case 8: {
                SportRelatedEntitiesView.updateState(this.func, result);
                return;
            }
            case 9: {
                SportRelatedEntitiesView.updateSectionHeader(this.func, result);
                return;
            }
            case 10: {
                SportRelatedEntitiesView.updateCollapsed(this.func, result);
                return;
            }
            case 12: {
                NewsContentView.showTitle(this.func, result);
                return;
            }
            case 13: {
                NewsContentView.showText(this.func, result);
                return;
            }
            case 14: {
                NewsContentView.showImages(this.func, result);
                return;
            }
            case 15: {
                NewsContentView.showAuthor(this.func, result);
                return;
            }
            case 16: {
                FormHearkenController.onFormState(this.func, result);
                return;
            }
            case 17: {
                FormHearkenController.logNonUiFlowError(this.func, result);
                return;
            }
            case 18: {
                FormHearkenController.requestLoginForCurrentFragment(this.func, result);
                return;
            }
            case 19: {
                FormHearkenController.onInputChanged(this.func, result);
                return;
            }
            case 20: {
                FormHearkenController.dispatchLoginResult(this.func, result);
                return;
            }
            case 21: {
                FormHearkenController.dispatchOmnichannelRegister(this.func, result);
                return;
            }
            case 22: {
                FormHearkenController.onSubmitResult(this.func, result);
                return;
            }
            case 23: {
                FormHearkenController.onConsentChanged(this.func, result);
                return;
            }
            case 24: {
                TeaserToiVideoController.bindVideo(this.func, result);
                return;
            }
            case 25: {
                TeaserToiVideoController.bindTitle(this.func, result);
                return;
            }
            case 26: {
                TeaserToiVideoController.isFullscreenOrIndicator(this.func, result);
                return;
            }
            case 27: {
                TeaserToiVideoController.bindLiveIndicator(this.func, result);
                return;
            }
            case 28: {
                TeaserToiVideoController.bindLabel(this.func, result);
                return;
            }
            // Reached by kind 29 and also by 6, 7, 11, negative values and anything above 28. For
            // example, kind 11 calls bindPlaybackState.
            default: {
                TeaserToiVideoController.bindPlaybackState(this.func, result);
                return;
            }
        }
    }

    /**
     * Returns the chosen data-source method's result to the stream unchanged.
     */
    @Override
    public Object apply(Object paramObject) {
        switch (this.kind) {
            case 6: {
                return SkeletonRemoteDataSource.mapRowPlacementToResolved(this.func, paramObject);
            }
            case 7: {
                return SkeletonRemoteDataSource.emitCommandRef(this.func, paramObject);
            }
            // Any kind other than 6 or 7, for instance 0, ends up here.
            default: {
                return TextTrackRemoteDataSource.applyParseToModel(this.func, paramObject);
            }
        }
    }
}

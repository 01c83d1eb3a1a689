/*
 * Bundles an RxJava Predicate, Consumer and Function around one Kotlin Function1, and uses the
 * caseId given at construction to pick which static handler to call. accept and apply switch on
 * caseId and forward the stored function plus the emitted item to handlers on ChunkController,
 * TeaserStandardHorizontalController, SportLiveEventMediumSoccerView, DataWrapperView or the
 * RalraFen remote data sources. test ignores caseId. An instance used through an interface whose
 * switch does not list its caseId lands in that switch's default branch.
 */
package chunks;

import ch.blick.news.news.blu.controller.chunk.ChunkController;
import ch.blick.news.news.blu.controller.teaser.standard.horizontal.TeaserStandardHorizontalController;
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenPageRemoteDataSource;
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenTeaserPostsRemoteDataSource;
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerView;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class ControllerDispatcher implements Predicate, Consumer, Function {
    /**
     * Selects the handler in accept and apply; test never reads it, and nothing changes it after
     * construction.
     */
    public final int caseId;
    /**
     * Passed unchanged as the first argument to every handler, so what each handler does with the
     * item also depends on the Function1 supplied here.
     */
    public final Function1 function;

    public ControllerDispatcher(Function1 function1, int caseId) {
        this.caseId = caseId;
        this.function = function1;
    }

    // Dispatches to the consumer lambda selected by caseId.
    @Override
    public void accept(Object o) {
        int caseId = this.caseId;
        Function1 function = this.function;
        // Cases 1 to 22 and 25 to 28 each map to one handler. Any other value falls to the default
        // and reaches DataWrapperView.handleError, including 0, 23, 24, negatives and anything
        // above 28. For example, caseId 23, which apply handles, ends in handleError when the
        // instance is used as a Consumer.
        switch (caseId) {
            case 1:
                // Only case 1 routes to ChunkController here; the same class also supplies the
                // predicate that test uses.
                ChunkController.forwardChunkEvent(function, o);
                return;
            case 2:
                TeaserStandardHorizontalController.handleModelUpdate(function, o);
                return;
            case 3:
                TeaserStandardHorizontalController.handleClickEvent(function, o);
                return;
            case 4:
                TeaserStandardHorizontalController.handleImpression(function, o);
                return;
            case 5:
                TeaserStandardHorizontalController.handleLabelUpdate(function, o);
                return;
            case 6:
                TeaserStandardHorizontalController.handleTitleUpdate(function, o);
                return;
            case 7:
                TeaserStandardHorizontalController.handleImageUpdate(function, o);
                return;
            case 8:
                TeaserStandardHorizontalController.handleVisibilityChange(function, o);
                return;
            case 9:
                TeaserStandardHorizontalController.handleLayoutChange(function, o);
                return;
            case 10:
                TeaserStandardHorizontalController.handleReadStateChange(function, o);
                return;
            case 11:
                TeaserStandardHorizontalController.handleBookmarkChange(function, o);
                return;
            case 12:
                TeaserStandardHorizontalController.handleThemeChange(function, o);
                return;
            case 13:
                TeaserStandardHorizontalController.handleFontSizeChange(function, o);
                return;
            case 14:
                TeaserStandardHorizontalController.handleAttachStateChange(function, o);
                return;
            case 15:
                TeaserStandardHorizontalController.handleDetach(function, o);
                return;
            case 16:
                TeaserStandardHorizontalController.handleWidgetsInserted(function, o);
                return;
            case 17:
                TeaserStandardHorizontalController.handleAudioStateChange(function, o);
                return;
            case 18:
                TeaserStandardHorizontalController.handleVideoStateChange(function, o);
                return;
            case 19:
                TeaserStandardHorizontalController.handleCommentCountUpdate(function, o);
                return;
            case 20:
                TeaserStandardHorizontalController.handlePremiumStateChange(function, o);
                return;
            case 21:
                TeaserStandardHorizontalController.handleTrackingEvent(function, o);
                return;
            case 22:
                TeaserStandardHorizontalController.handleError(function, o);
                return;
            // Cases 25 to 27 go to the soccer live-event view and case 28 to DataWrapperView, all
            // with the same (function, item) argument pair as the teaser cases.
            case 25:
                SportLiveEventMediumSoccerView.handleScoreUpdate(function, o);
                return;
            case 26:
                SportLiveEventMediumSoccerView.handleClockUpdate(function, o);
                return;
            case 27:
                SportLiveEventMediumSoccerView.handleEventUpdate(function, o);
                return;
            case 28:
                DataWrapperView.handleDataUpdate(function, o);
                return;
            default:
                DataWrapperView.handleError(function, o);
                return;
        }
    }

    // Dispatches to the mapping lambda selected by caseId.
    @Override
    public Object apply(Object o) {
        int caseId = this.caseId;
        Function1 function = this.function;
        // Only 23 has its own branch; every other caseId, for instance 24 or 0, maps through
        // RalraFenTeaserPostsRemoteDataSource.mapTeaserPosts.
        switch (caseId) {
            case 23:
                return RalraFenPageRemoteDataSource.mapPage(function, o);
            default:
                return RalraFenTeaserPostsRemoteDataSource.mapTeaserPosts(function, o);
        }
    }

    /**
     * Always delegates to ChunkController.testChunkEvent with the stored function, so instances
     * built with any caseId filter the same way when used as a Predicate.
     */
    @Override
    public boolean test(Object o) {
        return ChunkController.testChunkEvent(function, o);
    }
}

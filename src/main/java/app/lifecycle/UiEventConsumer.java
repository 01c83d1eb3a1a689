/*
 * Adapter that lets one Kotlin Function1 serve as an RxJava Consumer or Function, with an id fixed
 * at construction choosing what accept does. accept passes the function first and each emitted
 * item second to a static helper of another class. Ids 0 and 1 go to AppSynchronizer, 2 and 3 to
 * SportHeimspielRankingController, and 4 to 11 to CommentCreateView. apply ignores the id and
 * returns what SportCompetitorRemoteDataSource.applyListMapper makes of the function and the item.
 * Both fields are final, so an instance's target never changes after construction.
 */
package app.lifecycle;

import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.core.synchronization.app.AppSynchronizer;
import ch.blick.news.news.blu.controller.sport.heimspiel.ranking.SportHeimspielRankingController;
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateView;
import ch.blick.news.sport.data.source.competitor.SportCompetitorRemoteDataSource;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryView;
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class UiEventConsumer implements Consumer, Function {

    public final int id;
    /**
     * Handed on unchanged to whichever helper the id selects; accept and apply both use it.
     */
    public final Function1 function;

    public UiEventConsumer(Function1 function1, int i) {
        this.id = i;
        this.function = function1;
    }

    /**
     * Each case returns right after its call, so exactly one helper runs per item.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Read on every call, but final, so every item of a stream takes the same branch.
        int i = this.id;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                AppSynchronizer.dispatchBackgroundCallback(function1, obj);
                return;
            case 1:
                AppSynchronizer.dispatchForegroundEvent(function1, obj);
                return;
            case 2:
                SportHeimspielRankingController.forwardAction(function1, obj);
                return;
            case 3:
                SportHeimspielRankingController.forwardConsumer(function1, obj);
                return;
            case 4:
                CommentCreateView.acceptLayout(function1, obj);
                return;
            case 5:
                CommentCreateView.acceptEnableLayout(function1, obj);
                return;
            case 6:
                CommentCreateView.acceptEnableLayoutError(function1, obj);
                return;
            case 7:
                CommentCreateView.acceptLayoutError(function1, obj);
                return;
            case 8:
                CommentCreateView.acceptAction(function1, obj);
                return;
            case 9:
                CommentCreateView.acceptActionError(function1, obj);
                return;
            case 10:
                CommentCreateView.acceptCharsLeftError(function1, obj);
                return;
            case 11:
                CommentCreateView.acceptCharsLeft(function1, obj);
                return;
            // Ids 13 to 18 go to AiArticleSummaryView, 19 and 20 to VideoPlaylistTitleView, and 21
            // onward to CydeVoControlsView.
            case 13:
                AiArticleSummaryView.callFirst(function1, obj);
                return;
            case 14:
                AiArticleSummaryView.callSecond(function1, obj);
                return;
            case 15:
                AiArticleSummaryView.callThird(function1, obj);
                return;
            case 16:
                AiArticleSummaryView.callFourth(function1, obj);
                return;
            case 17:
                AiArticleSummaryView.callFifth(function1, obj);
                return;
            case 18:
                AiArticleSummaryView.callSixth(function1, obj);
                return;
            case 19:
                VideoPlaylistTitleView.invokeConsumer(function1, obj);
                return;
            // The CydeVo targets are not in name order: 26 calls forwardEight and 27 calls
            // forwardNine.
            case 20:
                VideoPlaylistTitleView.invokeErrorConsumer(function1, obj);
                return;
            case 21:
                CydeVoControlsView.forwardOne(function1, obj);
                return;
            case 22:
                CydeVoControlsView.forwardSix(function1, obj);
                return;
            case 23:
                CydeVoControlsView.forwardSeven(function1, obj);
                return;
            case 24:
                CydeVoControlsView.forwardTen(function1, obj);
                return;
            case 25:
                CydeVoControlsView.forwardEleven(function1, obj);
                return;
            case 26:
                CydeVoControlsView.forwardEight(function1, obj);
                return;
            case 27:
                CydeVoControlsView.forwardNine(function1, obj);
                return;
            case 28:
                CydeVoControlsView.forwardTwelve(function1, obj);
                return;
            // No case exists for 12, so id 12 lands here with forwardThirteen, as does any id
            // above 28 and any negative id. For example, an instance built with id 12 calls
            // CydeVoControlsView.forwardThirteen, not an AiArticleSummaryView helper.
            default:
                CydeVoControlsView.forwardThirteen(function1, obj);
                return;
        }
    }

    /**
     * Used when the instance serves as an RxJava Function, whatever its id; the result is whatever
     * applyListMapper returns.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return SportCompetitorRemoteDataSource.applyListMapper(this.function, obj);
    }
}

/*
 * Adapts a Kotlin Function1 to RxJava's Consumer and Function interfaces for ArticleViewModel,
 * SportHeimspielStartingListController and SectionTrackingEventDispatcher, plus
 * SportSeasonScheduleRemoteDataSource for mapping. accept passes the function and the emitted item
 * to a static helper chosen by the id, and apply does the same for two mapping helpers. Both
 * methods read the same id, so an instance is built for one role, and its id is only meaningful in
 * that role.
 */
package article.bindings;

import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.blu.controller.sport.heimspiel.startingList.SportHeimspielStartingListController;
import ch.blick.news.news.section.blu.dispatcher.SectionTrackingEventDispatcher;
import ch.blick.news.sport.data.source.seasonSchedule.SportSeasonScheduleRemoteDataSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class EventDispatchConsumer implements Consumer, Function {
    // Selects which callback this instance forwards to.
    public final int $classId;
    /**
     * Handed untouched to the chosen helper; this class never calls it itself.
     */
    public final Function1 function;

    public EventDispatchConsumer(Function1 function1, int i) {
        this.$classId = i;
        this.function = function1;
    }

    /**
     * Gives back no value, so whatever the helper returns is discarded.
     */
    @Override
    public void accept(Object obj) {
        Function1 function1 = this.function;
        // Ids 0, 1 and 3 to 17 go to ArticleViewModel, 18 and 19 to
        // SportHeimspielStartingListController, and 20 to 27 to SectionTrackingEventDispatcher. Id
        // 2 has no case here. An instance with id 2 that is used as a Consumer therefore takes the
        // default branch and runs runOnEventHandler$lambda$25, as do 28 and every other unlisted
        // value.
        switch (this.$classId) {
            case 0:
                ArticleViewModel.runPageEvent$lambda$113(function1, obj);
                return;
            case 1:
                ArticleViewModel.runPageLoaded$lambda$112(function1, obj);
                return;
            case 3:
                ArticleViewModel.runShareEvent$lambda$118(function1, obj);
                return;
            case 4:
                ArticleViewModel.runGiftEvent$lambda$117(function1, obj);
                return;
            case 5:
                ArticleViewModel.runCommentEvent$lambda$116(function1, obj);
                return;
            case 6:
                ArticleViewModel.runScrollEvent$lambda$115(function1, obj);
                return;
            case 7:
                ArticleViewModel.runSwipeEvent$lambda$114(function1, obj);
                return;
            case 8:
                ArticleViewModel.runContentEvent$lambda$105(function1, obj);
                return;
            case 9:
                ArticleViewModel.runPianoEvent$lambda$104(function1, obj);
                return;
            case 10:
                ArticleViewModel.runStateEvent$lambda$103(function1, obj);
                return;
            case 11:
                ArticleViewModel.runRefreshEvent$lambda$93(function1, obj);
                return;
            case 12:
                ArticleViewModel.runToolbarEvent$lambda$85(function1, obj);
                return;
            case 13:
                ArticleViewModel.runDismissEvent$lambda$71(function1, obj);
                return;
            case 14:
                ArticleViewModel.runStringEvent$lambda$41(function1, obj);
                return;
            case 15:
                ArticleViewModel.runBooleanEvent$lambda$40(function1, obj);
                return;
            case 16:
                ArticleViewModel.runAppClickEvent$lambda$39(function1, obj);
                return;
            case 17:
                ArticleViewModel.runFaqEvent$lambda$34(function1, obj);
                return;
            case 18:
                SportHeimspielStartingListController.consume$lambda$18(function1, obj);
                return;
            case 19:
                SportHeimspielStartingListController.consumeEvent$lambda$17(function1, obj);
                return;
            case 20:
                SectionTrackingEventDispatcher.runLifecycleHandler$lambda$35(function1, obj);
                return;
            case 21:
                SectionTrackingEventDispatcher.runMetadataHandler$lambda$34(function1, obj);
                return;
            case 22:
                SectionTrackingEventDispatcher.runViewHandler$lambda$33(function1, obj);
                return;
            case 23:
                SectionTrackingEventDispatcher.runBackHandler$lambda$32(function1, obj);
                return;
            case 24:
                SectionTrackingEventDispatcher.runFirstPageHandler$lambda$31(function1, obj);
                return;
            case 25:
                SectionTrackingEventDispatcher.runPageHandlerForwarder$lambda$30(function1, obj);
                return;
            case 26:
                SectionTrackingEventDispatcher.runSectionTrackingHandler$lambda$29(function1, obj);
                return;
            case 27:
                SectionTrackingEventDispatcher.runFilterTrackingHandler$lambda$28(function1, obj);
                return;
            default:
                SectionTrackingEventDispatcher.runOnEventHandler$lambda$25(function1, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Only id 2 maps through ArticleViewModel. Every other id, including the accept ids such
        // as 0 or 20, maps through invokeSchedule$lambda$4, and the helper's result is returned as
        // is.
        switch (this.$classId) {
            case 2:
                return ArticleViewModel.mapArticleValue$lambda$111(this.function, obj);
            default:
                return SportSeasonScheduleRemoteDataSource.invokeSchedule$lambda$4(this.function, obj);
        }
    }
}

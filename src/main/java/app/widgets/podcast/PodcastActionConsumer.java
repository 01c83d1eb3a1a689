/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer and, for each item, hands the
 * function and the item to one of thirty static handlers picked by caseId. The ids are grouped by
 * target class: 0 goes to the podcast view, 1 to 5 to the podcast view model, 6 to 15 to the
 * article tracking dispatcher, 16 to 18 to the sport game start controller, 19 to 26 to the answer
 * creation view holder, and 27, 28 and the default to the push notification settings fragment. The
 * function is passed as a plain Function1 with no cast, so any Function1 is accepted here and the
 * type expectations rest with each handler.
 */
package app.widgets.podcast;

import ch.blick.news.news.article.blu.dispatcher.ArticleTrackingEventDispatcher;
import ch.blick.news.news.blu.controller.sport.gamestart.SportGameStartController;
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewHolder;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsFragment;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeView;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class PodcastActionConsumer implements Consumer {
    public final int caseId;
    /**
     * Forwarded unchanged in every branch and never reassigned, so one instance always drives the
     * same function.
     */
    public final Function1 function;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // caseId is final, so every item sent to one instance reaches the same single handler.
        switch (this.caseId) {
            case 0:
                PodcastPodigeeView.onCallbackEvent(this.function, obj);
                return;
            // Ids 1 to 5 call the podcast view model's first to fifth callbacks in order, so id n
            // calls callback n.
            case 1:
                PodcastPodigeeViewModel.onFirstCallbackEvent(this.function, obj);
                return;
            case 2:
                PodcastPodigeeViewModel.onSecondCallbackEvent(this.function, obj);
                return;
            case 3:
                PodcastPodigeeViewModel.onThirdCallbackEvent(this.function, obj);
                return;
            case 4:
                PodcastPodigeeViewModel.onFourthCallbackEvent(this.function, obj);
                return;
            case 5:
                PodcastPodigeeViewModel.onFifthCallbackEvent(this.function, obj);
                return;
            // Ids 6 to 15 cover ten tracking callbacks in order, so id n calls handler number n
            // minus 5; id 9, for example, reaches onFourthCallbackEvent.
            case 6:
                ArticleTrackingEventDispatcher.onFirstCallbackEvent(this.function, obj);
                return;
            case 7:
                ArticleTrackingEventDispatcher.onSecondCallbackEvent(this.function, obj);
                return;
            case 8:
                ArticleTrackingEventDispatcher.onThirdCallbackEvent(this.function, obj);
                return;
            case 9:
                ArticleTrackingEventDispatcher.onFourthCallbackEvent(this.function, obj);
                return;
            case 10:
                ArticleTrackingEventDispatcher.onFifthCallbackEvent(this.function, obj);
                return;
            case 11:
                ArticleTrackingEventDispatcher.onSixthCallbackEvent(this.function, obj);
                return;
            case 12:
                ArticleTrackingEventDispatcher.onSeventhCallbackEvent(this.function, obj);
                return;
            case 13:
                ArticleTrackingEventDispatcher.onEighthCallbackEvent(this.function, obj);
                return;
            case 14:
                ArticleTrackingEventDispatcher.onNinthCallbackEvent(this.function, obj);
                return;
            case 15:
                ArticleTrackingEventDispatcher.onTenthCallbackEvent(this.function, obj);
                return;
            // Ids 16 to 18 reach the first to third callbacks of the sport game start controller.
            case 16:
                SportGameStartController.onFirstCallbackEvent(this.function, obj);
                return;
            case 17:
                SportGameStartController.onSecondCallbackEvent(this.function, obj);
                return;
            case 18:
                SportGameStartController.onThirdCallbackEvent(this.function, obj);
                return;
            // Ids 19 to 26 map to the eight answer creation callbacks in order: id n calls handler
            // number n minus 18, so id 22 reaches onFourthCallbackEvent.
            case 19:
                AnswerCreateViewHolder.onFirstCallbackEvent(this.function, obj);
                return;
            case 20:
                AnswerCreateViewHolder.onSecondCallbackEvent(this.function, obj);
                return;
            case 21:
                AnswerCreateViewHolder.onThirdCallbackEvent(this.function, obj);
                return;
            case 22:
                AnswerCreateViewHolder.onFourthCallbackEvent(this.function, obj);
                return;
            case 23:
                AnswerCreateViewHolder.onFifthCallbackEvent(this.function, obj);
                return;
            case 24:
                AnswerCreateViewHolder.onSixthCallbackEvent(this.function, obj);
                return;
            case 25:
                AnswerCreateViewHolder.onSeventhCallbackEvent(this.function, obj);
                return;
            case 26:
                AnswerCreateViewHolder.onEighthCallbackEvent(this.function, obj);
                return;
            case 27:
                SettingsPushNotificationsFragment.onFirstCallbackEvent(this.function, obj);
                return;
            case 28:
                SettingsPushNotificationsFragment.onSecondCallbackEvent(this.function, obj);
                return;
            // Reached by id 29 and above and by any negative id. All of them call the third push
            // notification settings callback, which no explicit id selects.
            default:
                SettingsPushNotificationsFragment.onThirdCallbackEvent(this.function, obj);
                return;
        }
    }

    /**
     * Function first, id second, matching IndexedCallbackDispatcher's constructor order.
     */
    public PodcastActionConsumer(Function1 function1, int i) {
        this.caseId = i;
        this.function = function1;
    }
}

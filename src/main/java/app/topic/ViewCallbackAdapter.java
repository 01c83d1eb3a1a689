/*
 * Adapts a Kotlin Function1 into an RxJava Consumer or Function for followed-topic, AI article
 * question, video player and bite widgets. The serialNumber picks the static helper that receives
 * both the wrapped function and the incoming value. Accept forwards events and returns nothing,
 * while apply returns a mapped value. Both methods read the same number, and each sends any number
 * it does not list to its own default.
 */
package app.topic;

import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView;
import ch.blick.news.topic.ui.followed.TopicFollowedViewModel;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsView;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerView;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ViewCallbackAdapter implements Consumer, Function {

    /**
     * Read on every call and never reassigned, so each instance follows one route fixed at
     * construction.
     */
    public final int serialNumber;
    /**
     * This class never calls the function. Each value is passed together with it to the chosen
     * helper.
     */
    public final Function1 function;

    public ViewCallbackAdapter(Function1 function, int serialNumber) {
        this.serialNumber = serialNumber;
        this.function = function;
    }

    @Override
    public void accept(Object o) {
        // The ranges are 0–2 topic view model, 3–6 AI questions view, 8–12 video player view,
        // 13–19 and 21–22 video player view model, and 23–28 bite view. 7, 20, and anything above
        // 28 or below 0 have no case here. They reach CydeVoBiteView.forwardSeventhEvent.
        switch (serialNumber) {
            // These continue the TopicFollowedViewModel event numbering from CallbackAdapter,
            // which reaches the tenth event. Here 0–2 are the eleventh to thirteenth.
            case 0:
                TopicFollowedViewModel.forwardEleventhEvent(function, o);
                return;
            case 1:
                TopicFollowedViewModel.forwardTwelfthEvent(function, o);
                return;
            case 2:
                TopicFollowedViewModel.forwardThirteenthEvent(function, o);
                return;
            case 3:
                AiArticleQuestionsView.forwardFirstEvent(function, o);
                return;
            case 4:
                AiArticleQuestionsView.forwardSecondEvent(function, o);
                return;
            case 5:
                AiArticleQuestionsView.forwardThirdEvent(function, o);
                return;
            case 6:
                AiArticleQuestionsView.forwardFourthEvent(function, o);
                return;
            case 8:
                // Video player view events run in order from 8, so 8 + k is event k + 1, up to 12
                // for the fifth.
                VideoPlayerView.forwardFirstEvent(function, o);
                return;
            case 9:
                VideoPlayerView.forwardSecondEvent(function, o);
                return;
            case 10:
                VideoPlayerView.forwardThirdEvent(function, o);
                return;
            case 11:
                VideoPlayerView.forwardFourthEvent(function, o);
                return;
            case 12:
                VideoPlayerView.forwardFifthEvent(function, o);
                return;
            case 13:
                VideoPlayerViewModel.forwardFirstEvent(function, o);
                return;
            case 14:
                VideoPlayerViewModel.forwardSecondEvent(function, o);
                return;
            case 15:
                VideoPlayerViewModel.forwardThirdEvent(function, o);
                return;
            case 16:
                VideoPlayerViewModel.forwardFourthEvent(function, o);
                return;
            case 17:
                VideoPlayerViewModel.forwardFifthEvent(function, o);
                return;
            case 18:
                VideoPlayerViewModel.forwardSixthEvent(function, o);
                return;
            case 19:
                VideoPlayerViewModel.forwardSeventhEvent(function, o);
                return;
            // Skipping 20 shifts the mapping, so from 21 on the event is one place behind the
            // number. For example, 13 is the first event, 19 the seventh, 21 the eighth and 22 the
            // ninth.
            case 21:
                VideoPlayerViewModel.forwardEighthEvent(function, o);
                return;
            case 22:
                VideoPlayerViewModel.forwardNinthEvent(function, o);
                return;
            case 23:
                // Bite view events run in order from 23, so 23 + k is event k + 1, up to 28 for
                // the sixth.
                CydeVoBiteView.forwardFirstEvent(function, o);
                return;
            case 24:
                CydeVoBiteView.forwardSecondEvent(function, o);
                return;
            case 25:
                CydeVoBiteView.forwardThirdEvent(function, o);
                return;
            case 26:
                CydeVoBiteView.forwardFourthEvent(function, o);
                return;
            case 27:
                CydeVoBiteView.forwardFifthEvent(function, o);
                return;
            case 28:
                CydeVoBiteView.forwardSixthEvent(function, o);
                return;
            default:
                CydeVoBiteView.forwardSeventhEvent(function, o);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        // Only 7 has its own mapper, AiArticleQuestionsViewModel.mapResult. Every other number
        // returns VideoPlayerViewModel.mapResult. For example, an adapter built with 20 maps
        // through the video player view model, but used as a consumer it forwards to the bite
        // view's seventh event.
        switch (serialNumber) {
            case 7:
                return AiArticleQuestionsViewModel.mapResult(function, o);
            default:
                return VideoPlayerViewModel.mapResult(function, o);
        }
    }
}

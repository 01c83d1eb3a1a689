/*
 * Forwards values from RxJava streams to a stored Kotlin function through static helpers on
 * several views, fragments and view models. As a Consumer, accept switches on kind to pick the
 * helper that passes the emitted item on to the function. As a Function, apply ignores kind and
 * always hands the function and item to the related-match source. The same instance therefore
 * behaves differently depending on which interface the stream uses.
 */
package app.ui.callback;

import ch.blick.news.debug.ui.DebugFragment;
import ch.blick.news.debug.ui.DebugViewModel;
import ch.blick.news.news.article.ui.ArticleFragment;
import ch.blick.news.news.search.ui.header.SearchHeaderView;
import ch.blick.news.sport.data.source.relatedMatch.SportRelatedMatchRemoteDataSource;
import ch.blick.news.topic.ui.unfollow.TopicUnfollowDialogFragment;
import ch.blick.news.widgets.widgets.social.ui.SocialView;
import ch.blick.news.widgets.widgets.social.ui.SocialViewModel;
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Consumer, Function {
    /**
     * Used only by accept: kinds 0 to 3 go to the search header, 5 to 9 the topic unfollow dialog,
     * 10 to 15 the social view, 16 to 19 the social view model, 20 to 23 the YouTube video view,
     * 24 to 27 the debug fragment and 28 the debug view model.
     */
    public final int kind;
    /**
     * Passed unchanged to every helper without a cast, so any Function1 is accepted here; each
     * helper decides how it uses the item.
     */
    public final Function1 function;

    public ActionDispatcher(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind plays no part here, so instances built for different kinds map items the same way
        // when used as a Function.
        return SportRelatedMatchRemoteDataSource.invokeMatchListFunction(this.function, obj);
    }

    @Override
    public final void accept(Object obj) {
        Function1 action = this.function;
        // Kind 4 has no case and, like 29 or any negative value, reaches the default and goes to
        // the article fragment's event forwarder.
        switch (this.kind) {
            case 0:
                SearchHeaderView.forwardQueryChange(action, obj);
                return;
            case 1:
                SearchHeaderView.forwardSearchClick(action, obj);
                return;
            case 2:
                SearchHeaderView.forwardClearClick(action, obj);
                return;
            case 3:
                SearchHeaderView.forwardBackClick(action, obj);
                return;
            case 5:
                TopicUnfollowDialogFragment.forwardTitle(action, obj);
                return;
            case 6:
                TopicUnfollowDialogFragment.forwardDescription(action, obj);
                return;
            case 7:
                TopicUnfollowDialogFragment.forwardLoading(action, obj);
                return;
            case 8:
                TopicUnfollowDialogFragment.forwardError(action, obj);
                return;
            case 9:
                TopicUnfollowDialogFragment.forwardDismiss(action, obj);
                return;
            case 10:
                SocialView.forwardLoading(action, obj);
                return;
            case 11:
                SocialView.forwardContent(action, obj);
                return;
            case 12:
                SocialView.forwardUrl(action, obj);
                return;
            case 13:
                SocialView.forwardHeight(action, obj);
                return;
            case 14:
                SocialView.forwardVisibility(action, obj);
                return;
            case 15:
                SocialView.forwardError(action, obj);
                return;
            case 16:
                SocialViewModel.forwardEmbed(action, obj);
                return;
            case 17:
                SocialViewModel.forwardEmbedError(action, obj);
                return;
            case 18:
                SocialViewModel.forwardLoadingState(action, obj);
                return;
            case 19:
                SocialViewModel.forwardReload(action, obj);
                return;
            case 20:
                VideoYoutubeView.forwardVideoId(action, obj);
                return;
            case 21:
                VideoYoutubeView.forwardPlayerState(action, obj);
                return;
            case 22:
                VideoYoutubeView.forwardFullscreen(action, obj);
                return;
            case 23:
                VideoYoutubeView.forwardError(action, obj);
                return;
            case 24:
                DebugFragment.forwardSettings(action, obj);
                return;
            case 25:
                DebugFragment.forwardPushToken(action, obj);
                return;
            case 26:
                DebugFragment.forwardEnvironment(action, obj);
                return;
            case 27:
                DebugFragment.forwardMessage(action, obj);
                return;
            case 28:
                DebugViewModel.forwardDebugInfo(action, obj);
                return;
            default:
                ArticleFragment.forwardArticleEvent(action, obj);
                return;
        }
    }
}

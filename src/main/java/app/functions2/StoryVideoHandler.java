/*
 * Binds a story view model and a video player view model into one Function1. Each invoke passes
 * both models, together with the argument, to a static builder on the story view model.
 * RxFunctionAdapter in mode 6 casts its function to this type.
 */
package app.functions2;

import ch.blick.news.news.article.data.ArticleContentStoryPage;
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that dispatches invoke() onto two different
 * {@link ArticleContentStoryViewModel} static methods depending on a mode field, both
 * receiving an additional {@link VideoPlayerViewModel} argument.
 */
public final class StoryVideoHandler implements Function1 {

    public final int mode;
    public final ArticleContentStoryViewModel model;
    public final VideoPlayerViewModel videoModel;

    public StoryVideoHandler(ArticleContentStoryViewModel model, VideoPlayerViewModel videoModel, int mode) {
        this.mode       = mode;
        this.model      = model;
        this.videoModel = videoModel;
    }

    @Override
    public Object invoke(Object p1) {
        // Mode 0 expects a story page and any other mode expects a raw List; an argument of the
        // other type fails at the cast.
        switch (mode) {
            case 0:
                return ArticleContentStoryViewModel.buildWidgetViewModels(model, videoModel, (ArticleContentStoryPage) p1);
            default:
                return ArticleContentStoryViewModel.buildScreenViewModels(model, videoModel, (List) p1);
        }
    }
}

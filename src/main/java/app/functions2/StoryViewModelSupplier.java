/*
 * Binds a story view model to a no-argument Function0. Each invoke calls the chosen static
 * accessor afresh and caches nothing, so the result comes from the model's state at the moment of
 * the call.
 */
package app.functions2;

import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;

import kotlin.jvm.functions.Function0;

/** Function0 supplier that dispatches {@code invoke()} onto one of four static-helper calls. */
public final class StoryViewModelSupplier implements Function0 {

    public final int mode;
    public final ArticleContentStoryViewModel model;

    public StoryViewModelSupplier(ArticleContentStoryViewModel model, int mode) {
        this.model  = model;
        this.mode   = mode;
    }

    @Override
    public Object invoke() {
        // Modes 0 to 2 are explicit; every other value, negatives included, goes to
        // observeEventsOnScheduler.
        switch (mode) {
            case 0: return ArticleContentStoryViewModel.findStickyVideoPlayer(model);
            case 1: return ArticleContentStoryViewModel.provideParametersHolder(model);
            case 2: return ArticleContentStoryViewModel.getParametersHolder(model);
            default: return ArticleContentStoryViewModel.observeEventsOnScheduler(model);
        }
    }
}

/*
 * Pairs one story view model with an integer mode so that a single Function1 type can feed that
 * model several kinds of stream items. Each item goes to a static callback that receives the model
 * first. RxFunctionAdapter casts its function to this type in modes 5, 7, 8, 9 and 10.
 */
package app.functions2;

import ch.blick.news.news.article.data.ArticleContentStoryPage;
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function1 implementation that dispatches its invoke() onto one of several different
 * {@link ArticleContentStoryViewModel} callbacks.
 */
public final class StoryViewModelCallback implements Function1 {

    public final int mode;
    public final ArticleContentStoryViewModel model;

    public StoryViewModelCallback(ArticleContentStoryViewModel model, int mode) {
        this.mode  = mode;
        this.model = model;
    }

    @Override
    public Object invoke(Object p1) {
        // Modes 3 to 5 take a Disposable, a Throwable and a story page for footer loading, error
        // and not-loading. A mode of 6 or above, or a negative mode, maps a page's widgets.
        switch (mode) {
            case 0: return ArticleContentStoryViewModel.applyViewModelList(model, (List) p1);
            case 1: return ArticleContentStoryViewModel.reloadFirstPage(model, (List) p1);
            case 2: return ArticleContentStoryViewModel.hideScrollToTopCta(model, (RalraFenController.HideRalraFenScrollToTopCtaButtonAction) p1);
            case 3: return ArticleContentStoryViewModel.showFooterLoading(model, (Disposable) p1);
            case 4: return ArticleContentStoryViewModel.showFooterError(model, (Throwable) p1);
            case 5: return ArticleContentStoryViewModel.showFooterNotLoading(model, (ArticleContentStoryPage) p1);
            default: return ArticleContentStoryViewModel.mapPageWidgets(model, (ArticleContentStoryPage) p1);
        }
    }
}

/*
 * Binds one TopicContentListViewModel to a Kotlin Function1, so a stream step can call one of its
 * static list handlers; the kind fixed at construction picks both the handler and the type the
 * argument is cast to. Most branches take a List, and the others take a retry click event, a
 * scroll-to-top hide action, a Disposable or a Throwable.
 */
package app.listcallbacks;

import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TopicListFunction implements Function1 {
    public final int kind;
    public final TopicContentListViewModel value;

    public TopicListFunction(TopicContentListViewModel topicContentListViewModel, int i) {
        this.kind = i;
        this.value = topicContentListViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the call, so an argument of the wrong type throws
        // ClassCastException instead of reaching the view model; null passes every cast.
        switch (this.kind) {
            case 0:
                return TopicContentListViewModel.refreshWidgets(this.value, (List) obj);
            case 1:
                return TopicContentListViewModel.onRalraFenActionsReady(this.value, (List) obj);
            case 2:
                return TopicContentListViewModel.toWidgetViewModels(this.value, (List) obj);
            case 3:
                return TopicContentListViewModel.onRetryClickEvent(this.value, (WidgetRecyclerView.RetryClickEvent) obj);
            case 4:
                return TopicContentListViewModel.onHideScrollToTopCtaAction(this.value, (RalraFenController.HideRalraFenScrollToTopCtaButtonAction) obj);
            case 5:
                return TopicContentListViewModel.onLoadingStarted(this.value, (Disposable) obj);
            case 6:
                return TopicContentListViewModel.toWidgetViewModelList(this.value, (List) obj);
            case 7:
                return TopicContentListViewModel.onFooterNotLoadingFromList(this.value, (List) obj);
            case 8:
                return TopicContentListViewModel.onFooterError(this.value, (Throwable) obj);
            // Kind 9 and any unlisted value, including negative ones, end here and treat the
            // argument as a List.
            default:
                return TopicContentListViewModel.isLoadNextPageAllowedFromList(this.value, (List) obj);
        }
    }
}

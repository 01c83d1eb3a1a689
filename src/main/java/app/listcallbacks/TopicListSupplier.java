/*
 * Wraps a TopicContentListViewModel as a no-argument Kotlin Function0 whose kind picks one of
 * three static view model calls: 0 and 1 return parameter holders, and any other kind returns the
 * result of observeOnComputation.
 */
package app.listcallbacks;

import ch.blick.news.topic.ui.content.list.TopicContentListViewModel;

import kotlin.jvm.functions.Function0;

public final class TopicListSupplier implements Function0 {
    public final int kind;
    public final TopicContentListViewModel value;

    public TopicListSupplier(TopicContentListViewModel topicContentListViewModel, int i) {
        this.kind = i;
        this.value = topicContentListViewModel;
    }

    @Override
    public final Object invoke() {
        // Each invoke calls the chosen static method again; nothing is stored here between calls.
        switch (this.kind) {
            case 0:
                return TopicContentListViewModel.getParametersHolder(this.value);
            case 1:
                return TopicContentListViewModel.buildParametersHolder(this.value);
            default:
                return TopicContentListViewModel.observeOnComputation(this.value);
        }
    }
}

/*
 * Wraps a TopicContentTabsViewModel as a Kotlin Function0 whose invoke() returns the result of one
 * of three static TopicContentTabsViewModel methods, chosen by the selector fixed at construction.
 */
package app.topic.tabs;

import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel;

import kotlin.jvm.functions.Function0;

// Function0 que delega en un método de TopicContentTabsViewModel según el selector
public final class TopicContentTabsInvoker implements Function0 {
    public final int selector;
    public final TopicContentTabsViewModel viewModel;

    public TopicContentTabsInvoker(TopicContentTabsViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Selector 0 yields getValidTabIndex and 1 yields buildTabsLayout.
        switch (selector) {
            case 0:
                return TopicContentTabsViewModel.getValidTabIndex(viewModel);
            case 1:
                return TopicContentTabsViewModel.buildTabsLayout(viewModel);
            // Every other selector value, including negatives, falls through to
            // createIndexSubjectFor.
            default:
                return TopicContentTabsViewModel.createIndexSubjectFor(viewModel);
        }
    }
}

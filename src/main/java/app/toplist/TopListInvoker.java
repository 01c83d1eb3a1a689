/*
 * Wraps a TopListViewModel as a Kotlin Function0 whose invoke() returns one of two static
 * TopListViewModel accessors, chosen by the selector fixed at construction.
 */
package app.toplist;

import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel;

import kotlin.jvm.functions.Function0;

// Function0 que delega en un método de TopListViewModel según el selector
public final class TopListInvoker implements Function0 {
    public final int selector;
    public final TopListViewModel viewModel;

    public TopListInvoker(TopListViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return TopListViewModel.headerOf(viewModel);
            // Any selector other than 0 returns accentColorOf, so only 0 reaches headerOf.
            default:
                return TopListViewModel.accentColorOf(viewModel);
        }
    }
}

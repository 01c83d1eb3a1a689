/*
 * Binds one of four no-argument actions of a TeaserToiMiddleViewModel to a function object, chosen
 * by an integer at construction. When invoked, it runs that action and returns the action's
 * result.
 */
package app.widgets.binding;

import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Helper for dispatching method references to captured instances.
 */
public final class TeaserToiMiddleDispatch implements Function0 {
    public final int selector;
    public final TeaserToiMiddleViewModel viewModel;

    public TeaserToiMiddleDispatch(TeaserToiMiddleViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Any selector below 0 or above 2 runs the comments action, so a wrong selector triggers
        // comments rather than failing.
        switch (this.selector) {
            case 0:
                return TeaserToiMiddleViewModel.onItemClick(viewModel);
            case 1:
                return TeaserToiMiddleViewModel.onShareClick(viewModel);
            case 2:
                return TeaserToiMiddleViewModel.onBookmarkClick(viewModel);
            default:
                return TeaserToiMiddleViewModel.onCommentsClick(viewModel);
        }
    }
}

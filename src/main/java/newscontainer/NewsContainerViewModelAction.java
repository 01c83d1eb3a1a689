/*
 * Runs one of two no-argument view model actions on each RxJava Action call, chosen by the int
 * given at construction.
 */
package newscontainer;

import ch.blick.news.news.container.ui.NewsContainerViewModel;

import io.reactivex.functions.Action;

// Runs the view model action selected by bindingId.
public final class NewsContainerViewModelAction implements Action {
    public final int bindingId;
    public final NewsContainerViewModel model;

    public NewsContainerViewModelAction(NewsContainerViewModel viewModel, int id) {
        bindingId = id;
        model = viewModel;
    }

    @Override
    public final void run() {
        switch (bindingId) {
            default: {
                // Returns straight away, so onActionComplete below runs only for id 0.
                model.forwardNavigateToHome();
                return;
            }
            // This case is empty, so control drops out of the switch.
            case 0:
        }
        NewsContainerViewModel.onActionComplete(model);
    }
}

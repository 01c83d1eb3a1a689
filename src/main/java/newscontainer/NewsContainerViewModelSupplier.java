/*
 * Supplies one of two view model values on each call, chosen by the int given at construction.
 */
package newscontainer;

import ch.blick.news.news.container.ui.NewsContainerViewModel;

import kotlin.jvm.functions.Function0;

// Supplies the view model value selected by bindingId.
public final class NewsContainerViewModelSupplier implements Function0 {
    public final int bindingId;
    public final NewsContainerViewModel model;

    public NewsContainerViewModelSupplier(NewsContainerViewModel viewModel, int id) {
        bindingId = id;
        model = viewModel;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (bindingId) {
            default: {
                // Every id except 0 returns the load top margin and stops here.
                result = NewsContainerViewModel.getLoadTopMargin(model);
                return result;
            }
            // Case 0 is empty, so it drops through to the visibility subject lookup below.
            case 0: 
        }
        result = NewsContainerViewModel.getVisibilitySubject(model);
        return result;
    }
}

/*
 * Acts as a Kotlin no-argument function over the sport related entities view model and returns one
 * of its values each time invoke runs. Kind 0 returns the collapsed state, 1 the item layouts and
 * 2 the section header layout. Any other kind returns whatever createExpandedSubject gives back.
 */
package lorbevan;

import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that reads one of the view model's values, chosen by kind.
 */
public final class ViewModelInvoker implements Function0 {

    public final int kind;
    public final SportRelatedEntitiesViewModel viewModel;

    public ViewModelInvoker(SportRelatedEntitiesViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so every invoke goes back to the view model. For the default kind,
        // that means createExpandedSubject is called again on each invoke.
        switch (kind) {
            case 0: {
                SportRelatedEntitiesViewModel viewModel = this.viewModel;
                return SportRelatedEntitiesViewModel.internalIsCollapsed(viewModel);
            }
            case 1: {
                SportRelatedEntitiesViewModel viewModel = this.viewModel;
                return SportRelatedEntitiesViewModel.internalItemLayouts(viewModel);
            }
            case 2: {
                SportRelatedEntitiesViewModel viewModel = this.viewModel;
                return SportRelatedEntitiesViewModel.internalSectionHeaderLayout(viewModel);
            }
            default: {
                SportRelatedEntitiesViewModel viewModel = this.viewModel;
                return SportRelatedEntitiesViewModel.createExpandedSubject(viewModel);
            }
        }
    }
}

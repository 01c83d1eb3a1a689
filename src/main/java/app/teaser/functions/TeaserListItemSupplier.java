/*
 * Adapts a TeaserListItemViewModel into a Kotlin Function0 whose id picks one of four static
 * view-model queries. Each invoke reruns the query, since nothing is stored between calls.
 */
package app.teaser.functions;

import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemViewModel;

import kotlin.jvm.functions.Function0;

public final class TeaserListItemSupplier implements Function0 {
    // Selects which view model callback this instance forwards to.
    public final int id;
    public final TeaserListItemViewModel target;

    public TeaserListItemSupplier(TeaserListItemViewModel teaserListItemViewModel, int i) {
        this.id = i;
        this.target = teaserListItemViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        TeaserListItemViewModel teaserListItemViewModel = this.target;
        boolean isSportTeaser;
        // Ids 0 and 2 yield a boolean that is held in the shared local and boxed at the end; for
        // example, id 2 with hasCommercialModel returning false gives Boolean.FALSE. Id 1 and the
        // default return their objects directly.
        switch (i) {
            case 0:
                isSportTeaser = TeaserListItemViewModel.isSportTeaser(teaserListItemViewModel);
                break;
            case 1:
                return TeaserListItemViewModel.sportViewModel(teaserListItemViewModel);
            case 2:
                isSportTeaser = TeaserListItemViewModel.hasCommercialModel(teaserListItemViewModel);
                break;
            default:
                return TeaserListItemViewModel.initialLayoutSubject(teaserListItemViewModel);
        }
        return Boolean.valueOf(isSportTeaser);
    }
}

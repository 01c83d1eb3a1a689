/*
 * Binds a list to one of two functions, selected at construction. Selector 0 checks a widget view
 * model against the list, and any other selector passes the list with an array argument to the
 * match events collector.
 */
package app.widget.callbacks;

import ch.blick.news.news.blu.provider.RalraFenWidgetViewModelUpdaterProvider;
import ch.blick.news.sport.domain.useCase.GetEventsForMatchesUseCaseImpl;
import ch.blick.news.widgets.interfaces.WidgetViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListBoundFunction implements Function1 {

    public final /* synthetic */ int selector;

    public final /* synthetic */ List items;

    public ListBoundFunction(List list, int selector) {
        this.selector = selector;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int selector = this.selector;
        List items = this.items;
        switch (selector) {
            case 0:
                return RalraFenWidgetViewModelUpdaterProvider.Companion.isUpdatedViewModel((WidgetViewModel) input, items);
            default:
                // Argument order is reversed from case 0: the bound list goes first and the
                // incoming array second.
                return GetEventsForMatchesUseCaseImpl.collectEventsForMatches(items, (Object[]) input);
        }
    }
}

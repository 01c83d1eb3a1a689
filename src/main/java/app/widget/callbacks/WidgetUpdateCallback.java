/*
 * Implements the widget view model repository's Updater for the RalraFen provider, binding the
 * provider, a page and an Rx Subject at construction. The selector picks one of three static
 * helpers: update, refresh or reload. Each helper receives the same three bound values plus the
 * list handed to applyUpdate.
 */
package app.widget.callbacks;

import ch.blick.news.news.blu.provider.RalraFenWidgetViewModelUpdaterProvider;
import ch.blick.news.news.data.ralrafen.RalraFenPage;
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository;

import io.reactivex.subjects.Subject;

import java.util.List;

public final class WidgetUpdateCallback implements WidgetViewModelRepository.Updater {

    public final /* synthetic */ int selector;

    public final /* synthetic */ RalraFenWidgetViewModelUpdaterProvider provider;

    public final /* synthetic */ RalraFenPage page;

    public final /* synthetic */ Subject subject;

    public WidgetUpdateCallback(RalraFenWidgetViewModelUpdaterProvider ralraFenWidgetViewModelUpdaterProvider, RalraFenPage ralraFenPage, Subject subject, int selector) {
        this.selector = selector;
        this.provider = ralraFenWidgetViewModelUpdaterProvider;
        this.page = ralraFenPage;
        this.subject = subject;
    }

    @Override // ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository.Updater
    public final void applyUpdate(List list) {
        // Only 0 and 1 are checked explicitly. Any other selector value, such as 2, runs the
        // reload helper.
        switch (this.selector) {
            case 0:
                RalraFenWidgetViewModelUpdaterProvider.applyRalraFenUpdate(this.provider, this.page, this.subject, list);
                return;
            case 1:
                RalraFenWidgetViewModelUpdaterProvider.applyRalraFenRefresh(this.provider, this.page, this.subject, list);
                return;
            default:
                RalraFenWidgetViewModelUpdaterProvider.applyRalraFenReload(this.provider, this.page, this.subject, list);
                return;
        }
    }
}

/*
 * Supplies a WidgetViewModelRepository.Updater that edits the repository's model list through a
 * static helper chosen by kind. Kind 0 inserts competitor-list widgets after the given view model,
 * kind 1 updates schedule widgets, and any other kind replaces the stored view model with the
 * payload. The payload's expected type follows from kind: a List for 0 and 1, a WidgetViewModel
 * otherwise.
 */
package callbacks;

import ch.blick.news.news.blu.controller.sport.competitorList.SportCompetitorListController;
import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository;
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository;
import ch.blick.news.widgets.interfaces.WidgetViewModel;
import ch.blick.news.widgets.widgets.sport.competitorsList.ui.SportCompetitorsListViewModel;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel;

import java.util.List;

public final class WidgetListUpdater implements WidgetViewModelRepository.Updater {

    public final WidgetViewModel widgetViewModel;
    public final Object payload;
    public final int kind;

    public WidgetListUpdater(WidgetViewModel widgetViewModel, Object obj, int i) {
        this.kind = i;
        this.widgetViewModel = widgetViewModel;
        this.payload = obj;
    }

    @Override // ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository.Updater
    public final void applyUpdate(List models) {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                // Both casts throw ClassCastException if the view model or payload does not have
                // the types kind 0 expects.
                SportCompetitorListController.insertWidgetsAfterModelStatic((SportCompetitorsListViewModel) widgetViewModel, (List) obj, models);
                return;
            case 1:
                SportEntityScheduleController.updateScheduleWidgetsStatic((SportEntityScheduleViewModel) widgetViewModel, (List) obj, models);
                return;
            default:
                WidgetViewModel widgetViewModel = this.widgetViewModel;
                SingleWidgetViewModelRepository.replaceModelIn(widgetViewModel, (WidgetViewModel) obj, models);
                return;
        }
    }
}

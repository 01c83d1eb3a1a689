/*
 * Adapts WidgetViewModelRepository.Updater so that one bound value and the list given to
 * applyUpdate reach one of three static update helpers, chosen by $r8$classId.
 */
package app.callbacks;

import ch.blick.news.news.article.story.domain.provider.VideoPlaylistWidgetViewModelUpdaterProvider;
import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository;
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository;
import ch.blick.news.widgets.interfaces.WidgetViewModel;

import java.util.List;

public final /* synthetic */ class WidgetListUpdater implements WidgetViewModelRepository.Updater {
    public final /* synthetic */ int $r8$classId;
    /**
     * Typed as Object because its meaning depends on the id: a String for ids 0 and 1 and a
     * WidgetViewModel for any other id; a mismatch throws ClassCastException in applyUpdate.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ WidgetListUpdater(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository.Updater
    public final void applyUpdate(List list) {
        switch (this.$r8$classId) {
            case 0:
                SportEntityScheduleController.updateScheduleWidgets((String) this.f$0, list);
                return;
            case 1:
                // Has the same String-plus-list shape as id 0 but goes to the video playlist
                // updater, so the id alone decides which helper gets the String.
                VideoPlaylistWidgetViewModelUpdaterProvider.updateWidgets((String) this.f$0, list);
                return;
            default:
                SingleWidgetViewModelRepository.removeModelFrom((WidgetViewModel) this.f$0, list);
                return;
        }
    }
}

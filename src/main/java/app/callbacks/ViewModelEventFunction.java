/*
 * Binds one SportEntityScheduleViewModel to one of seven SportEntityScheduleController callbacks
 * chosen by $r8$classId. invoke passes the view model and the argument, cast to a Disposable,
 * SportSeasonSchedule, RoundSelected event or Throwable depending on the id, and returns the
 * callback's result. SwitchingConsumerFunction passes these instances to the controller from
 * accept and from test's default branch.
 */
package app.callbacks;

import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleEvent;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ViewModelEventFunction implements Function1 {
    public final /* synthetic */ int $r8$classId;
    /**
     * Every branch uses this value; unlike SportScheduleCallback, no controller instance is bound.
     */
    public final /* synthetic */ SportEntityScheduleViewModel f$0;

    public /* synthetic */ ViewModelEventFunction(SportEntityScheduleViewModel sportEntityScheduleViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = sportEntityScheduleViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                return SportEntityScheduleController.onViewModelSubscribe(this.f$0, (Disposable) obj);
            case 1:
                return SportEntityScheduleController.onViewModelSchedule(this.f$0, (SportSeasonSchedule) obj);
            case 2:
                return SportEntityScheduleController.onSecondViewModelSchedule(this.f$0, (SportSeasonSchedule) obj);
            case 3:
                return SportEntityScheduleController.onRoundSelected(this.f$0, (SportEntityScheduleEvent.RoundSelected) obj);
            case 4:
                return SportEntityScheduleController.onSecondViewModelSubscribe(this.f$0, (Disposable) obj);
            case 5:
                return SportEntityScheduleController.onViewModelError(this.f$0, (Throwable) obj);
            // Ids 0 and 4 and the default all take a Disposable, so a Disposable paired with the
            // wrong one of these ids passes the cast and runs a different subscribe callback.
            default:
                return SportEntityScheduleController.onThirdViewModelSubscribe(this.f$0, (Disposable) obj);
        }
    }
}

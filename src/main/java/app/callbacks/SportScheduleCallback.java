/*
 * Binds a SportEntityScheduleController and a SportEntityScheduleViewModel to one of seven
 * controller handlers chosen by $r8$classId. invoke passes both bound values plus the argument,
 * cast to that handler's type: a Throwable, a SportSeasonSchedule, a List or a Disposable.
 * SwitchingConsumerFunction hands instances of this class to several controller callbacks from
 * accept, and to applyControllerCallback from apply.
 */
package app.callbacks;

import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class SportScheduleCallback implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SportEntityScheduleController f$0;
    public final /* synthetic */ SportEntityScheduleViewModel f$1;

    public /* synthetic */ SportScheduleCallback(SportEntityScheduleController sportEntityScheduleController, SportEntityScheduleViewModel sportEntityScheduleViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = sportEntityScheduleController;
        this.f$1 = sportEntityScheduleViewModel;
    }

    /**
     * Fixes the id at 4, the handleSubscription branch, and takes the view model first; it fills
     * the same fields as the general constructor, so only the call shape differs.
     */
    public SportScheduleCallback(SportEntityScheduleViewModel sportEntityScheduleViewModel, SportEntityScheduleController sportEntityScheduleController) {
        this.$r8$classId = 4;
        this.f$1 = sportEntityScheduleViewModel;
        this.f$0 = sportEntityScheduleController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                return SportEntityScheduleController.handleScheduleError(this.f$0, this.f$1, (Throwable) obj);
            case 1:
                return SportEntityScheduleController.handleSecondScheduleError(this.f$0, this.f$1, (Throwable) obj);
            case 2:
                return SportEntityScheduleController.handleSeasonSchedule(this.f$0, this.f$1, (SportSeasonSchedule) obj);
            case 3:
                return SportEntityScheduleController.handleScheduleList(this.f$0, this.f$1, (List) obj);
            case 4:
                // This is the only branch that passes the view model before the controller, which
                // matches handleSubscription's parameter order.
                return SportEntityScheduleController.handleSubscription(this.f$1, this.f$0, (Disposable) obj);
            case 5:
                return SportEntityScheduleController.handleSecondScheduleList(this.f$0, this.f$1, (List) obj);
            // Id 6, any higher id and any negative id reach handleThirdScheduleList, so a
            // Throwable passed with such an id fails the cast to List.
            default:
                return SportEntityScheduleController.handleThirdScheduleList(this.f$0, this.f$1, (List) obj);
        }
    }
}

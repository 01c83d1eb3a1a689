/*
 * Lets an RxJava Action run one of two no-argument SportEntityScheduleController actions on a
 * bound SportEntityScheduleViewModel, chosen by $r8$classId.
 */
package app.callbacks;

import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel;

import io.reactivex.functions.Action;

public final /* synthetic */ class ViewModelRunnable implements Action {
    public final /* synthetic */ int $r8$classId;
    /**
     * Passed unchanged to whichever controller action the id selects.
     */
    public final /* synthetic */ SportEntityScheduleViewModel f$0;

    public /* synthetic */ ViewModelRunnable(SportEntityScheduleViewModel sportEntityScheduleViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = sportEntityScheduleViewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                SportEntityScheduleController.runViewModelAction(this.f$0);
                return;
            // Any id other than 0, negatives included, runs runSecondViewModelAction; no branch
            // fails, so a wrong id quietly runs the second action.
            default:
                SportEntityScheduleController.runSecondViewModelAction(this.f$0);
                return;
        }
    }
}

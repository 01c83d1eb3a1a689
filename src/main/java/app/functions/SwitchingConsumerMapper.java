/*
 * Implements RxJava's Consumer and Function in one class, so a bound Function1 and an integer id
 * can serve as either one. Each value goes to a static helper on CydeVoController,
 * SportEntityScheduleController, AnswerViewHolder, SettingsMainFragment, SettingsMainViewModel or
 * PodcastPodigeeView. Unlike SwitchingConsumerFunction, it never casts f$0, so any Function1 is
 * passed on as it is and any type checks happen inside the helpers.
 */
package app.functions;

import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.news.commenting.ui.answer.AnswerViewHolder;
import ch.blick.news.settings.ui.main.SettingsMainFragment;
import ch.blick.news.settings.ui.main.SettingsMainViewModel;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Id 24 is listed in neither method, so it reaches both defaults:
 * PodcastPodigeeView.invokeConsumer through accept and SettingsMainViewModel.mapToInteger through
 * apply.
 */
public final /* synthetic */ class SwitchingConsumerMapper implements Consumer<Object>, Function<Object, Object> {
    public final /* synthetic */ int $r8$classId;
    /**
     * Passed without a cast to every helper; what it must accept depends on the helper the id
     * selects.
     */
    public final /* synthetic */ Function1 f$0;

    public /* synthetic */ SwitchingConsumerMapper(Function1 function1, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Id 23 has no accept case, so an instance built with 23 for apply but used as a Consumer
        // falls to the default and calls PodcastPodigeeView.invokeConsumer without failing.
        switch (this.$r8$classId) {
            case 0:
                CydeVoController.acceptRecommendedImpression(this.f$0, obj);
                return;
            case 1:
                CydeVoController.acceptDeboostEvent(this.f$0, obj);
                return;
            case 2:
                SportEntityScheduleController.invokeConsumer(this.f$0, obj);
                return;
            case 3:
                SportEntityScheduleController.invokeSecondConsumer(this.f$0, obj);
                return;
            case 4:
                SportEntityScheduleController.invokeThirdConsumer(this.f$0, obj);
                return;
            case 5:
                SportEntityScheduleController.invokeFourthConsumer(this.f$0, obj);
                return;
            case 6:
                SportEntityScheduleController.invokeFifthConsumer(this.f$0, obj);
                return;
            case 7:
                SportEntityScheduleController.invokeSixthConsumer(this.f$0, obj);
                return;
            case 8:
                AnswerViewHolder.dispatchLayoutCallback(this.f$0, obj);
                return;
            case 9:
                AnswerViewHolder.dispatchLogCallback(this.f$0, obj);
                return;
            case 10:
                AnswerViewHolder.dispatchActionCallback(this.f$0, obj);
                return;
            case 11:
                AnswerViewHolder.dispatchErrorCallback(this.f$0, obj);
                return;
            // Ids 12 to 22 all go to SettingsMainFragment and ids 25 to 27 to
            // SettingsMainViewModel; the gap at 23 is the id apply handles.
            case 12:
                SettingsMainFragment.dispatchLayoutSubscription(this.f$0, obj);
                return;
            case 13:
                SettingsMainFragment.dispatchThemeItemCallback(this.f$0, obj);
                return;
            case 14:
                SettingsMainFragment.invokeFunctionCallback(this.f$0, obj);
                return;
            case 15:
                SettingsMainFragment.dispatchStartScreenItemCallback(this.f$0, obj);
                return;
            case 16:
                SettingsMainFragment.dispatchAccountCallback(this.f$0, obj);
                return;
            case 17:
                SettingsMainFragment.invokeSettingsCallback(this.f$0, obj);
                return;
            case 18:
                SettingsMainFragment.invokeViewModelActionCallback(this.f$0, obj);
                return;
            case 19:
                SettingsMainFragment.invokeDialogCallback(this.f$0, obj);
                return;
            case 20:
                SettingsMainFragment.dispatchThemeSaveCallback(this.f$0, obj);
                return;
            case 21:
                SettingsMainFragment.dispatchStartScreenSaveCallback(this.f$0, obj);
                return;
            case 22:
                SettingsMainFragment.dispatchSnackBarMessageCallback(this.f$0, obj);
                return;
            case 25:
                SettingsMainViewModel.invokeConsumer(this.f$0, obj);
                return;
            case 26:
                SettingsMainViewModel.invokeFourthConsumer(this.f$0, obj);
                return;
            case 27:
                SettingsMainViewModel.invokeSecondConsumer(this.f$0, obj);
                return;
            case 28:
                PodcastPodigeeView.invokeErrorAction(this.f$0, obj);
                return;
            default:
                PodcastPodigeeView.invokeConsumer(this.f$0, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Every id except 23 ends in mapToInteger, so a Consumer id such as 0 used as a Function
        // still calls mapToInteger.
        switch (this.$r8$classId) {
            case 23:
                return SettingsMainViewModel.invokeTitleMapper(this.f$0, obj);
            default:
                return SettingsMainViewModel.mapToInteger(this.f$0, obj);
        }
    }
}

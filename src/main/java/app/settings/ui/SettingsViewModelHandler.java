/*
 * Binds the settings view model to a one-argument Kotlin function. Id 0 sends the argument to the
 * error handler as a Throwable, and any other id treats it as a positive-button click event from a
 * dialog. IndexedCallbackDispatcher ids 6 and 7 cast their function to this type.
 */
package app.settings.ui;

import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent;
import ch.blick.news.settings.ui.main.SettingsMainViewModel;

import kotlin.jvm.functions.Function1;

public final class SettingsViewModelHandler implements Function1 {
    public final int caseId;
    public final SettingsMainViewModel model;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                Object obj2 = SettingsMainViewModel.onError(this.model, (Throwable) obj);
                return obj2;
            // Every id except 0 lands here, so the argument must be the click event type or the
            // cast fails.
            default:
                Object obj3 = SettingsMainViewModel.onAboShopPositiveClick(this.model, (AboShopDialogEvent.PositiveButtonClick) obj);
                return obj3;
        }
    }

    public SettingsViewModelHandler(SettingsMainViewModel settingsMainViewModel, int i) {
        this.caseId = i;
        this.model = settingsMainViewModel;
    }
}

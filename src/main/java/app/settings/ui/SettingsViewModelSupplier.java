/*
 * Exposes three values of the settings view model as no-argument Kotlin functions, calling the
 * provider chosen by caseId every time invoke runs.
 */
package app.settings.ui;

import ch.blick.news.settings.ui.main.SettingsMainViewModel;

import kotlin.jvm.functions.Function0;

public final class SettingsViewModelSupplier implements Function0 {
    public final int caseId;
    public final SettingsMainViewModel model;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                Object obj = SettingsMainViewModel.provideFirstValue(this.model);
                return obj;
            case 1:
                Object obj2 = SettingsMainViewModel.provideSecondValue(this.model);
                return obj2;
            // Ids 0 and 1 pick the first and second providers; every other id, including a
            // negative one, returns the third.
            default:
                Object obj3 = SettingsMainViewModel.provideThirdValue(this.model);
                return obj3;
        }
    }

    /**
     * View model first, id second; neither field changes after construction.
     */
    public SettingsViewModelSupplier(SettingsMainViewModel settingsMainViewModel, int i) {
        this.caseId = i;
        this.model = settingsMainViewModel;
    }
}

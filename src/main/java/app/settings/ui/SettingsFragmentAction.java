/*
 * Turns one settings fragment into a one-argument Kotlin function. Ids 0 to 2 treat the argument
 * as a clicked View and call one of three click handlers, and any other id treats it as a Boolean
 * switch state. IndexedCallbackDispatcher id 3 receives instances of this class.
 */
package app.settings.ui;

import android.view.View;

import ch.blick.news.settings.ui.main.SettingsMainFragment;

import kotlin.jvm.functions.Function1;

public final class SettingsFragmentAction implements Function1 {
    public final int caseId;
    public final SettingsMainFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                Object obj2 = SettingsMainFragment.onFirstViewClick(this.fragment, (View) obj);
                return obj2;
            case 1:
                Object obj3 = SettingsMainFragment.onSecondViewClick(this.fragment, (View) obj);
                return obj3;
            case 2:
                Object obj4 = SettingsMainFragment.onThirdViewClick(this.fragment, (View) obj);
                return obj4;
            // The argument is cast to Boolean here, so passing a View to an instance whose id is
            // outside 0 to 2 throws a ClassCastException.
            default:
                Object obj5 = SettingsMainFragment.onSwitchChanged(this.fragment, (Boolean) obj);
                return obj5;
        }
    }

    public SettingsFragmentAction(SettingsMainFragment settingsMainFragment, int i) {
        this.caseId = i;
        this.fragment = settingsMainFragment;
    }
}

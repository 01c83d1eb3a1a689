/*
 * Turns a Boolean push toggle into a call that takes a PushNotificationsFragment, through a Kotlin
 * Function1. Kind 0 hands the fragment and the flag to
 * SettingsPushNotificationsFragment.onPushToggled, and any other kind hands them to
 * OnboardingPushFragment.attachPushSettingsFragment.
 */
package app.valdavio;

import ch.blick.news.pushNotifications.ui.PushNotificationsFragment;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsFragment;
import ch.blick.news.ui.onboarding.push.OnboardingPushFragment;

import kotlin.jvm.functions.Function1;

public final class PushToggleFunction implements Function1 {
    public final int kind;
    public final PushNotificationsFragment value;

    public PushToggleFunction(PushNotificationsFragment pushNotificationsFragment, int i) {
        this.kind = i;
        this.value = pushNotificationsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean, so any other type throws ClassCastException; null
        // passes the cast and reaches the handler.
        switch (this.kind) {
            case 0:
                return SettingsPushNotificationsFragment.onPushToggled(this.value, (Boolean) obj);
            default:
                return OnboardingPushFragment.attachPushSettingsFragment(this.value, (Boolean) obj);
        }
    }
}

/*
 * Exposes calls on a SettingsPushNotificationsViewModel through a Kotlin Function0, with the kind
 * chosen at construction picking the call: 0 observes rationale changes, 1 observes granted
 * changes, 2 returns model metadata, and any other value observes push-enabled changes. Each
 * invoke calls the static method again and keeps nothing between calls.
 */
package app.valdavio;

import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsViewModel;

import kotlin.jvm.functions.Function0;

public final class PushModelSupplier implements Function0 {
    public final int kind;
    public final SettingsPushNotificationsViewModel value;

    public PushModelSupplier(SettingsPushNotificationsViewModel settingsPushNotificationsViewModel, int i) {
        this.kind = i;
        this.value = settingsPushNotificationsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingsPushNotificationsViewModel.observeRationaleChanges(this.value);
            case 1:
                return SettingsPushNotificationsViewModel.observeGrantedChanges(this.value);
            case 2:
                return SettingsPushNotificationsViewModel.getModelMetadata(this.value);
            default:
                return SettingsPushNotificationsViewModel.observePushEnabledChanges(this.value);
        }
    }
}

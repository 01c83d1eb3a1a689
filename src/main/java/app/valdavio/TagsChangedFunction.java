/*
 * Applies a SettingsPushNotificationsViewModel to each TagsChangedUiEvent through a Kotlin
 * Function1: kind 0 returns the result of requestPermissionAction, and any other kind returns the
 * result of isPermissionNotGranted. Both branches take the same event type, so two instances with
 * different kinds can be applied to one stream of events.
 */
package app.valdavio;

import ch.blick.news.pushNotifications.ui.TagsChangedUiEvent;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsViewModel;

import kotlin.jvm.functions.Function1;

public final class TagsChangedFunction implements Function1 {
    public final int kind;
    public final SettingsPushNotificationsViewModel value;

    public TagsChangedFunction(SettingsPushNotificationsViewModel settingsPushNotificationsViewModel, int i) {
        this.kind = i;
        this.value = settingsPushNotificationsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a TagsChangedUiEvent fails the cast with ClassCastException
        // before the view model is reached.
        switch (this.kind) {
            case 0:
                return SettingsPushNotificationsViewModel.requestPermissionAction(this.value, (TagsChangedUiEvent) obj);
            default:
                return SettingsPushNotificationsViewModel.isPermissionNotGranted(this.value, (TagsChangedUiEvent) obj);
        }
    }
}

/*
 * Gives access to the settings menu's visibility through the manager's map. It reads the current
 * visibility directly and posts visibility changes to the main handler.
 */
package com.jwplayer.ui;

import androidx.annotation.NonNull;

import app.playback.tasks.FlaggedTask;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.viewmodel.ControlsViewModel2;

/**
 * Simple bridge to access the underlying settings menu view model
 */
public final class SettingsMenuBridge implements PlayerUiManager.SettingsMenuController {

    @NonNull
    public final PlayerUiManager uiManager;

    public SettingsMenuBridge(@NonNull PlayerUiManager uiManager) {
        this.uiManager = uiManager;
    }

    public final void setSettingsMenuVisible(boolean isVisible) {
        ControlsViewModel2 vm = (ControlsViewModel2) uiManager.components.get(UiGroup.SETTINGS_MENU);

        // The model is looked up now, but the change runs later on the main handler, so the new
        // value is seen only after that task runs.
        uiManager.mainHandler.post(new FlaggedTask(5, vm, isVisible));
    }

    public final boolean isSettingsMenuOpen() {
        ControlsViewModel2 vm = (ControlsViewModel2) uiManager.components.get(UiGroup.SETTINGS_MENU);
        if (vm != null) {
            Boolean isOpen = (Boolean) vm.visibleData.getValue();
            // A missing model and an unset LiveData value both count as closed.
            return isOpen != null ? isOpen : false;
        }
        return false;
    }
}

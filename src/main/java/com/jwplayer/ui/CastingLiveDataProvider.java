/*
 * Exposes casting state from the casting menu view model held by PlayerUiManager, looking it up
 * again on every call. When no casting menu is registered, each getter returns a new, unshared
 * LiveData holding a default value.
 */
package com.jwplayer.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.state.ConnectionState;
import com.jwplayer.ui.viewmodel.CastingMenu;

/**
 * A bridge between the player ui manager and the casting related views
 */
public final class CastingLiveDataProvider implements PlayerUiManager.CastingDataSource {

    @NonNull
    public final PlayerUiManager uiManager;

    public CastingLiveDataProvider(@NonNull PlayerUiManager uiManager) {
        this.uiManager = uiManager;
    }

    @NonNull
    public final MutableLiveData<ConnectionState> getCastingStatus() {
        // The lookup runs on each call. A provider created before the casting menu is registered
        // therefore returns the menu's live data once the menu exists.
        CastingMenu vm = (CastingMenu) uiManager.components.get(UiGroup.CASTING_MENU);
        return vm != null ? vm.connectionState : new MutableLiveData<>(ConnectionState.DISCONNECTED);
    }

    @NonNull
    public final MutableLiveData<String> getCastingDeviceName() {
        CastingMenu vm = (CastingMenu) uiManager.components.get(UiGroup.CASTING_MENU);
        return vm != null ? vm.selectedRoute : new MutableLiveData<>("");
    }

    @NonNull
    public final MutableLiveData<Boolean> getCastingAvailable() {
        CastingMenu vm = (CastingMenu) uiManager.components.get(UiGroup.CASTING_MENU);
        return vm != null ? vm.playing : new MutableLiveData<>(false);
    }
}

/*
 * Exposes the chapter title, visibility and list from the chapters view model registered in
 * PlayerUiManager, fetching that model on each call rather than caching it.
 */
package com.jwplayer.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.ui.viewmodels.ChaptersViewModel;

/**
 * A bridge between the player ui manager and the chapters view model
 */
public final class ChaptersLiveDataProvider implements PlayerUiManager.ChaptersDataSource {

    @NonNull
    public final PlayerUiManager uiManager;

    public ChaptersLiveDataProvider(@NonNull PlayerUiManager uiManager) {
        this.uiManager = uiManager;
    }

    @NonNull
    public final LiveData getChapterTitle() {
        ChaptersViewModel vm = (ChaptersViewModel) uiManager.components.get(UiGroup.CHAPTERS);
        // The fallback is a fresh LiveData kept nowhere else, so an observer of it only ever sees
        // the empty string and gets no later chapter updates.
        return vm != null ? vm.getSubtitleText() : new MutableLiveData<>("");
    }

    @NonNull
    public final LiveData getChaptersVisible() {
        ChaptersViewModel vm = (ChaptersViewModel) uiManager.components.get(UiGroup.CHAPTERS);
        return vm != null ? vm.getVisible() : new MutableLiveData<>(false);
    }

    @NonNull
    public final LiveData getChaptersList() {
        ChaptersViewModel vm = (ChaptersViewModel) uiManager.components.get(UiGroup.CHAPTERS);
        // Unlike the other fallbacks, this one has no initial value, so its getValue returns null.
        return vm != null ? vm.getChapters() : new MutableLiveData<>();
    }

}

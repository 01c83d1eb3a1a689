/*
 * Exposes a UiGroup and a raw MutableLiveData from getVisibilityLiveData.
 */
package com.jwplayer.ui;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;

public interface ControlsGroupProvider {
    UiGroup getGroup();

    MutableLiveData getVisibilityLiveData();
}

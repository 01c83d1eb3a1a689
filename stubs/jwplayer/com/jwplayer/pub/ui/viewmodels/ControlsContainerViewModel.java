// Stand-in for the video player SDK's ControlsContainerViewModel (the player SDK is not served); written from
// its callers and the SDK's own implementation (com.jwplayer.ui.viewmodel.ControlsContainerViewModelImpl).
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

public interface ControlsContainerViewModel {
  MutableLiveData<Boolean> getAdAvailable();
}

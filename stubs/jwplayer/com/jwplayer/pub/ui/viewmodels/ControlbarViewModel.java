// Stand-in for the video player SDK's ControlbarViewModel (the player SDK is not served); written from its
// callers. The short names are the ones the SDK's own view model (com.jwplayer.ui.c.h) implements.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.ui.models.SeekRange;

public interface ControlbarViewModel {
  MutableLiveData isLive();

  MutableLiveData A0();

  MutableLiveData h();

  MutableLiveData w0();

  void q0();

  void G0();

  default LiveData<Boolean> isDvr() {
    return A0();
  }

  default LiveData<SeekRange> getSeekRange() {
    return h();
  }

  default LiveData<Boolean> isAtLiveEdge() {
    return w0();
  }

  default void seekToLiveEdge() {
    q0();
  }

  default void toggleCaptions() {
    G0();
  }
}

/*
 * Holds the player controls model, a state LiveData and a main-thread Handler, along with a
 * Runnable created once in the constructor that teardown removes from that Handler.
 */
package com.jwplayer.ui.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.internal.PlayerControls;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;

public final class HandlerViewModel extends ControlsViewModel2
{
  public final PlayerControls model;
  public final MutableLiveData stateData;
  public Handler handler;

  public ControlsVisibilityManager controller;
  public final Runnable hideRunnable;

  public HandlerViewModel(JsPlayerControls model, ControlsVisibilityManager controller, ControlsDispatcher viewEvents)
  {
    super(viewEvents);
    this.hideRunnable = new com.bumptech.glide.c_2(this, 21);
    this.stateData = new MutableLiveData();
    this.model = model;
    this.controller = controller;
    // The Handler is bound to the main looper, so anything posted through it runs on the UI
    // thread.
    this.handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public final void teardown()
  {
    super.teardown();
    // The null check lets teardown run after release, which clears the handler, without failing.
    if (this.handler != null)
    {
      this.handler.removeCallbacks(this.hideRunnable);
    }
  }

  @Override
  public final void release()
  {
    super.release();
    handler = null;
    controller = null;
  }
}

// Stand-in for the video player SDK's JWPlayerView (the player SDK is not served); written from its callers.
// It shows no video: the player it hands out is the stand-in StandInPlayer.
package com.jwplayer.pub.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.ui.views.ControlsContainerView;

public class JWPlayerView extends FrameLayout {
  private StandInPlayer player;
  private ControlsContainerView controlsContainer;

  public JWPlayerView(Context context) {
    super(context);
  }

  public JWPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void initView(Context context) {
  }

  public ControlsContainerView getControlsContainer() {
    if (controlsContainer == null) {
      controlsContainer = new ControlsContainerView(getContext());
    }
    return controlsContainer;
  }

  public JWPlayer getPlayer() {
    return player;
  }

  public void getPlayerAsync(Context context, LifecycleOwner lifecycleOwner,
      JWPlayer.PlayerInitializationListener listener) {
    if (player == null) {
      player = new StandInPlayer();
    }
    final JWPlayer initialized = player;
    new Handler(Looper.getMainLooper()).post(() -> listener.onPlayerInitialized(initialized));
  }

  // The static field the player-initialised callbacks read (their value goes unused).
  public static int d;
}

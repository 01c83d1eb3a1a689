package com.jwplayer.pub.api;

import androidx.annotation.NonNull;

import ch.blick.news.seldato.ui.ima.ImaControlsView;

/**
 * A friendly obstruction that corresponds to a view overlapping the ad.
 */
public class FriendlyAdObstruction {

  /**
   * Purpose of the obstruction view.
   */
  public enum Purpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
  }


  public final @NonNull ImaControlsView view;
  public final @NonNull Purpose purpose;

  /**
   * Pairs an overlaying controls view with its purpose. Both fields are final and set only here.
   */
  public FriendlyAdObstruction(@NonNull ImaControlsView view, @NonNull Purpose purpose) {
    this.view = view;
    this.purpose = purpose;
  }
}

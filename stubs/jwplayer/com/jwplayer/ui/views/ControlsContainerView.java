// Stand-in for the video player SDK's ControlsContainerView (the player SDK is not served); written from its
// callers: the container of the player's control views, one per UI group. The stand-in inflates no layout,
// so a group's view is whatever was set on it (none by default); the settings menu holds its submenus.
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ControlsContainerView extends FrameLayout {
  public View overlayView;
  public View controlbarView;
  public View centerControlsView;
  public View nextUpView;
  public View sideSeekView;
  public View logoView;
  public View errorView;
  public View playlistView;
  public View castingMenuView;
  public View chaptersView;
  public View vastView;
  public final MenuView menuView;

  public ControlsContainerView(Context context) {
    super(context);
    menuView = new MenuView(context);
  }

  public View getOverlayView() {
    return overlayView;
  }

  public View getControlbarView() {
    return controlbarView;
  }

  public View getCenterControlsView() {
    return centerControlsView;
  }

  public View getNextUpView() {
    return nextUpView;
  }

  public View getSideSeekView() {
    return sideSeekView;
  }

  public View getLogoView() {
    return logoView;
  }

  public View getErrorView() {
    return errorView;
  }

  public View getPlaylistView() {
    return playlistView;
  }

  public View getCastingMenuView() {
    return castingMenuView;
  }

  public View getChaptersView() {
    return chaptersView;
  }

  public View getVastView() {
    return vastView;
  }

  public MenuView getMenuView() {
    return menuView;
  }
}

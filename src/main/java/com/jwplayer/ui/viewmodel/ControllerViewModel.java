/*
 * Base view model that adds a UiController reference to ControlsViewModel2; release clears that
 * reference, so refresh, which hides the controller, must not run after release.
 */
package com.jwplayer.ui.viewmodel;

import com.jwplayer.ui.UiController;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;

public abstract class ControllerViewModel extends ControlsViewModel2
{
  public UiController uiController;
  public ControllerViewModel(ControlsDispatcher viewEvents, UiController uiController)
  {
    super(viewEvents);

    this.uiController = uiController;
  }


  @Override
  public void release()
  {
    super.release();
    uiController = null;
  }

  public final void refresh()
  {
    uiController.hide();
  }
}

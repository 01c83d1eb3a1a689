/*
 * Adds a UiStateController reference on top of ControllerViewModel and clears it after the
 * parent's release; assigning and using it is left to subclasses.
 */
package com.jwplayer.ui.viewmodel;

import com.jwplayer.ui.UiController;
import com.jwplayer.ui.state.UiStateController;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;

public abstract class ControlsViewModel3 extends ControllerViewModel
{
  public UiStateController view;

  public ControlsViewModel3(ControlsDispatcher viewEvents, UiController uiController)
  {
    super(viewEvents, uiController);
  }

  @Override
  public void release()
  {
    super.release();
    view = null;
  }
}

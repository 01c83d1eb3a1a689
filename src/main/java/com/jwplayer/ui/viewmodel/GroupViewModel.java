/*
 * Base for menu view models that expose a UI group and a LiveData list of items of type T,
 * together with the selected item and a visibility flag. getGroup reports the group fixed at
 * construction to satisfy the controls group provider contract.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.ui.ControlsGroupProvider;
import com.jwplayer.ui.UiController;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;

import java.util.ArrayList;

public abstract class GroupViewModel<T> extends ControllerViewModel implements ControlsGroupProvider {

  public final UiGroup uiGroup;
  public final MutableLiveData selectedLevel = new MutableLiveData<>();
  public final MutableLiveData visible = new MutableLiveData<>();
  public final MutableLiveData levels = new MutableLiveData<>();

  public GroupViewModel(ControlsDispatcher viewEvents, UiGroup uiGroup, UiController uiController) {
    super(viewEvents, uiController);
    this.uiGroup = uiGroup;
  }

  @Override
  public void setup(PlayerConfig mediaResource) {
    super.setup(mediaResource);

    // Each setup starts from an empty list, so the menu has no items until a subclass fills it.
    ArrayList<T> levelItems = new ArrayList<>();
    levels.setValue(levelItems);
  }

  @Override
  public final UiGroup getGroup() {
    return uiGroup;
  }
}

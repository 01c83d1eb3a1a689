/*
 * Base view model that holds two LiveData flags, its own visibility and whether the player
 * controls are visible, and follows CONTROLS events from the ControlsDispatcher. setup registers
 * the listener and attached records that, teardown undoes both, and release tears down before
 * dropping the dispatcher.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.ControlsEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.event.types.ControlsEventType;

public abstract class ControlsViewModel2 implements VideoPlayerEvents.OnControlsListener, IBaseViewModel {
	public ControlsDispatcher player;
	public boolean attached;
	public final MutableLiveData visibleData;
	public final MutableLiveData controlsVisibleData;


	public ControlsViewModel2(ControlsDispatcher player) {
		this.player = player;
		Boolean initial = Boolean.FALSE;
		this.visibleData = new MutableLiveData(initial);
		this.controlsVisibleData = new MutableLiveData(initial);
	}

	public void setup(PlayerConfig config) {
		// Calling setup twice first tears down, so the CONTROLS listener is not added a second
		// time.
		if (this.attached) {
			this.teardown();
		}

		this.setVisibility(Boolean.FALSE);
		this.player.addListener(ControlsEventType.CONTROLS, this);
		this.setControlsVisible(Boolean.TRUE);
		this.attached = true;
	}

	public void setControlsVisible(Boolean visible) {
		this.controlsVisibleData.setValue(visible);
	}

	public void teardown() {
		this.player.removeListener(ControlsEventType.CONTROLS, this);
		this.attached = false;
	}

	public void release() {
		this.teardown();
		this.player = null;
	}

	public void setVisibility(Boolean visible) {
		MutableLiveData visibility = this.visibleData;
		boolean current = false;
		if (visibility.getValue() != null) {
			current = (Boolean) visibility.getValue();
		}

		// setValue runs only on a real change or when no value is held; for example false to false
		// leaves the LiveData alone and notifies no observers.
		if (current != visible || visibility.getValue() == null) {
			visibility.setValue(visible);
		}

	}

	@Override
	public final void onControls(ControlsEvent event) {
		this.setControlsVisible(event.b);
	}
}

/*
 * Base for menu view models that join a shared ControlsVisibilityManager group: setup adds the
 * menu to the group's components and teardown removes it. Every visibility change passes through
 * the final setVisibility, where a suppressed menu is set invisible whatever value was asked for.
 */
package com.jwplayer.ui.viewmodel;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.jwplayer.ui.Suppressible;
import com.jwplayer.ui.UiController;
import com.jwplayer.ui.state.UiStateController;
import com.longtailvideo.jwplayer.player.PlayerEventListener;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;

public abstract class BaseMenuViewModel extends ControlsViewModel3 implements ControlsVisibilityManager.VisibilityTarget, Suppressible {
	public final PlayerEventListener config;
	public ControlsVisibilityManager menuGroup;
	/**
	 * Set through setSuppressed; while true, setVisibility passes false to the parent.
	 */
	public boolean suppressed;

	@Override
	public void show() {
		this.setVisibility(Boolean.FALSE);
	}

	@Override
	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	public BaseMenuViewModel(ControlsDispatcher controlsDispatcher, UiController uiController, UiStateController stateController, ControlsVisibilityManager menuGroup, PlayerEventListener config) {
		super(controlsDispatcher, uiController);
		this.view = stateController;
		this.suppressed = false;
		this.menuGroup = menuGroup;
		this.config = config;
	}

	@Override
	public void setup(PlayerConfig playerConfig) {
		super.setup(playerConfig);
		this.menuGroup.components.add(this);
	}

	@Override
	public void teardown() {
		super.teardown();
		this.menuGroup.components.remove(this);
	}

	@Override
	public void release() {
		super.release();
		// While config.casting is true the group reference is kept after release; otherwise it is
		// dropped.
		if (!this.config.casting) {
			this.menuGroup = null;
		}

	}

	@Override
	public final void setVisibility(Boolean visible) {
		// For example visible = true with suppressed = true stores false.
		super.setVisibility(visible && !this.suppressed);
	}

	@Override
	public final void hide() {
		this.setVisibility(Boolean.TRUE);
	}
}

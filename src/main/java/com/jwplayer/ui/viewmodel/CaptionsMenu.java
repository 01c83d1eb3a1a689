/*
 * Keeps a captions menu's state in sync with player events: onCaptionsList keeps only tracks of
 * kind CAPTIONS, stores them as levels and picks the current one, onCaptionsChanged moves the
 * selection, and onPlaylistItem clears everything for the next item. The inherited visible value
 * serves as the menu's visibility, and onCaptionsList sets it true only when more than one caption
 * track remains after filtering. setup registers on captionEvents and playlistEvents, so both must
 * be set first; teardown unregisters and also clears the list and selection.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.ui.viewmodels.CaptionsMenuViewModel;
import com.jwplayer.player.internal.PlayerBundle;
import com.jwplayer.ui.UiController;
import com.longtailvideo.jwplayer.bridge.dispatch.CaptionDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.CaptionsEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;

import java.util.ArrayList;
import java.util.List;

public final class CaptionsMenu extends GroupViewModel<Caption> implements VideoPlayerEvents.OnCaptionsChangedListener, VideoPlayerEvents.OnCaptionsListListener, VideoPlayerEvents.OnPlaylistItemListener, CaptionsMenuViewModel {
	public PlaylistEventDispatcher playlistEvents;
	public CaptionDispatcher captionEvents;
	public PlayerBundle captionsController;

	@Override
	public final void onPlaylistItem(PlaylistItemEvent event) {
		this.levels.setValue(null);
		this.selectedLevel.setValue(null);
		this.visible.setValue(false);
	}

	@Override
	public final void onCaptionsChanged(CaptionsChangedEvent event) {
		int index = event.b;
		List captions = (List)this.levels.getValue();
		// An index outside the list is ignored, so the previous selection stays in place.
		if (captions != null && index >= 0 && index < captions.size()) {
			Caption caption = (Caption)((List)this.levels.getValue()).get(index);
			this.selectedLevel.setValue(caption);
		}

	}

	@Override
	public final void onCaptionsList(CaptionsListEvent event) {
		ArrayList captions = new ArrayList();
		for(Caption caption : (List<Caption>) event.b) {
			// Tracks of any other kind are dropped, so positions in levels can differ from those
			// in the event's list.
			if (caption.getKind() == CaptionType.CAPTIONS) {
				captions.add(caption);
			}
		}

		this.levels.setValue(captions);
		this.visible.setValue(captions.size() > 1);
		int current = event.c;
		// event.c is used as a position in the filtered list; for example captions [a, b] with c =
		// 1 select b and show the menu, while c = -1 or an empty list leaves nothing selected.
		if (captions.size() > 0 && current >= 0 && current < captions.size()) {
			this.selectedLevel.setValue((Caption)captions.get(current));
		} else {
			this.selectedLevel.setValue(null);
		}

	}

	@Override
	public final MutableLiveData getVisibilityLiveData() {
		return this.visible;
	}

	public CaptionsMenu(ControlsDispatcher controlsDispatcher, UiGroup group, UiController uiController) {
		super(controlsDispatcher, group, uiController);
	}

	@Override
	public final void setup(PlayerConfig config) {
		super.setup(config);
		this.captionEvents.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
		this.captionEvents.addListener(CaptionsEventType.CAPTIONS_LIST, this);
		this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
		this.visible.setValue(false);
	}

	@Override
	public final void teardown() {
		super.teardown();
		this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
		this.captionEvents.removeListener(CaptionsEventType.CAPTIONS_CHANGED, this);
		this.captionEvents.removeListener(CaptionsEventType.CAPTIONS_LIST, this);
		// Clearing here means a later setup starts with no stale captions until a new
		// CAPTIONS_LIST arrives.
		this.levels.setValue(null);
		this.selectedLevel.setValue(null);
	}

	@Override
	public final void release() {
		super.release();
		this.playlistEvents = null;
		this.captionEvents = null;
		this.captionsController = null;
	}
}

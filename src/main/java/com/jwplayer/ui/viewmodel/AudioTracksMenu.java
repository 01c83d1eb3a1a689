/*
 * Keeps an audio-track menu's state in sync with player events: onAudioTracks fills levels and
 * selectedLevel from a track list, onAudioTrackChanged moves the selection by index, and
 * onPlaylistItem clears both when a new item starts. multipleTracks is the menu's visibility
 * value; these handlers set it true only while more than one track is loaded and, after a change,
 * the chosen index was valid. setup registers on audioEvents and playlistEvents, so both must be
 * set before it runs. teardown unregisters the listeners and release drops the references.
 */
package com.jwplayer.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.ui.viewmodels.AudiotracksMenuViewModel;
import com.jwplayer.player.internal.PlayerComponents;
import com.jwplayer.ui.UiController;
import com.longtailvideo.jwplayer.bridge.dispatch.AudioTrackDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.AudioTrackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;

import java.util.List;

public final class AudioTracksMenu extends GroupViewModel<AudioTrack> implements VideoPlayerEvents.OnAudioTrackChangedListener, VideoPlayerEvents.OnAudioTracksListener, VideoPlayerEvents.OnPlaylistItemListener, AudiotracksMenuViewModel {
	public PlayerComponents audioTrackController;
	public PlaylistEventDispatcher playlistEvents;
	public AudioTrackDispatcher audioEvents;
	/**
	 * Returned by getVisibilityLiveData, so it decides whether the menu shows; setup and
	 * onPlaylistItem reset it to false.
	 */
	public MutableLiveData multipleTracks;

	@Override
	public final void onAudioTracks(AudioTracksEvent event) {
		List tracks = event.b;
		this.levels.setValue(tracks);
		tracks = event.b;
		if (!tracks.isEmpty()) {
			// event.c is the index of the current track in event.b; for example two tracks with c
			// = 1 select the second one, and the size check below then makes multipleTracks true.
			this.selectedLevel.setValue((AudioTrack)tracks.get(event.c));
		} else {
			this.selectedLevel.setValue(null);
		}

		boolean multiple;
		if (this.levels.getValue() != null && ((List)this.levels.getValue()).size() > 1) {
			multiple = true;
		} else {
			multiple = false;
		}

		this.multipleTracks.setValue(multiple);
	}

	@Override
	public final void onAudioTrackChanged(AudioTrackChangedEvent event) {
		int index = event.b;
		List tracks = (List)this.levels.getValue();
		AudioTrack track;
		// An index outside the loaded list, or no list at all, gives a null selection, which also
		// sets multipleTracks to false and so hides the menu.
		if (tracks != null && index < tracks.size() && index >= 0) {
			track = (AudioTrack)tracks.get(index);
		} else {
			track = null;
		}

		boolean multiple;
		if (track != null && this.levels.getValue() != null && ((List)this.levels.getValue()).size() > 1) {
			multiple = true;
		} else {
			multiple = false;
		}

		this.multipleTracks.setValue(multiple);
		this.selectedLevel.setValue(track);
	}

	@Override
	public final void onPlaylistItem(PlaylistItemEvent event) {
		// A new playlist item has its own tracks, so the old list, selection and visibility are
		// cleared until the next AUDIO_TRACKS event fills them again.
		this.levels.setValue(null);
		this.selectedLevel.setValue(null);
		this.multipleTracks.setValue(false);
	}

	@Override
	public final MutableLiveData getVisibilityLiveData() {
		return this.multipleTracks;
	}

	public AudioTracksMenu(ControlsDispatcher controlsDispatcher, UiGroup group, UiController uiController) {
		super(controlsDispatcher, group, uiController);
	}

	@Override
	public final void setup(PlayerConfig config) {
		super.setup(config);
		this.audioEvents.addListener(AudioTrackEventType.AUDIO_TRACKS, this);
		this.audioEvents.addListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
		this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
		this.multipleTracks.setValue(false);
	}

	@Override
	public final void teardown() {
		super.teardown();
		this.audioEvents.removeListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
		this.audioEvents.removeListener(AudioTrackEventType.AUDIO_TRACKS, this);
		this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
	}

	@Override
	public final void release() {
		super.release();
		this.playlistEvents = null;
		this.audioEvents = null;
		this.audioTrackController = null;
	}
}

/*
 * Backs the chapters page: it passes through the caption controller's cue, subtitle-text and
 * visibility LiveData, mirrors fullscreen state from fullscreen events, and works out whether the
 * fullscreen button shows. The button shows only when both the controls flag and the page's
 * visibility flag are true. Each setter combines its own argument with the other flag's stored
 * value and then delegates to the superclass. The fullscreen listener is added in setup and
 * removed in teardown. Teardown must run before release, because release nulls the dispatcher that
 * teardown uses.
 */
package com.jwplayer.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.player.internal.PlayerControls;
import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.ChaptersViewModel;
import com.jwplayer.thumbnails.ThumbnailManager;
import com.jwplayer.ui.captions.VttCaptionController;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;

public final class ChaptersViewModelImpl extends ControlsViewModel2 implements VideoPlayerEvents.OnFullscreenListener, ChaptersViewModel {
    public final VttCaptionController uiState;
    public ThumbnailManager playerController;
    public final PlayerControls eventDispatcher;
    public FullscreenEventDispatcher fullscreenEvents;


    /**
     * Mirrors the latest FullscreenEvent and starts false until the first one arrives.
     */
    public final MutableLiveData<Boolean> isFullscreenActive = new MutableLiveData<>(false);
    /**
     * Derived output: true only when controls are visible and the page is visible. It is
     * recomputed in setControlsVisible and setVisibility.
     */
    public final MutableLiveData<Boolean> isFullscreenButtonVisible = new MutableLiveData<>(false);

    public ChaptersViewModelImpl( @NonNull ControlsDispatcher captionsPageController,
                            @NonNull FullscreenEventDispatcher fullscreenEvents,
                                  @NonNull VttCaptionController uiState,
                            @NonNull ThumbnailManager player,
                                  @NonNull JsPlayerControls events
                            ) {
        super(captionsPageController);
        this.fullscreenEvents = fullscreenEvents;
        this.uiState = uiState;
        this.playerController = player;
        eventDispatcher = events;

    }

    @Override
    public void setup(@NonNull PlayerConfig config) {
        super.setup(config);
        // Listening starts in setup, not in the constructor, so fullscreen changes before setup
        // are not reflected.
        fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
    }

    @Override
    public void teardown() {
        super.teardown();
        fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
    }

    @Override
    public void release() {
        super.release();
        // Teardown dereferences fullscreenEvents, so it must not run after this.
        fullscreenEvents = null;
        playerController = null;
    }

    @Override
    public void onFullscreen(@NonNull FullscreenEvent event) {
        // Only the active flag follows the event; the button visibility is not recomputed here.
        isFullscreenActive.setValue(event.getFullscreen());
    }

    @Override
    public LiveData getChapters() {
        // Cues, subtitle text and visibility are the caption controller's own LiveData objects, so
        // this view model keeps no copy of them.
        return uiState.cues;
    }

    @Override
    public void setControlsVisible(Boolean controlsVisible) {
        // A never-set visibleData counts as hidden. Example: controlsVisible true with visibleData
        // true shows the button, while visibleData null keeps it hidden.
        boolean b = visibleData.getValue() != null ? (Boolean) visibleData.getValue() : false;
        if (!controlsVisible) {
            isFullscreenButtonVisible.setValue(false);
        } else {
            isFullscreenButtonVisible.setValue(b);
        }
        super.setControlsVisible(controlsVisible);
    }

    @Override
    public void setVisibility(Boolean isVisible) {
        // An unset controlsVisibleData counts as visible, the opposite default from
        // setControlsVisible. Until controls are first set, the button therefore follows isVisible
        // alone.
        boolean b = controlsVisibleData.getValue() != null ? (Boolean) controlsVisibleData.getValue() : true;
        if (!b) {
            isFullscreenButtonVisible.setValue(false);
        } else {
            isFullscreenButtonVisible.setValue(isVisible);
        }
        super.setVisibility(isVisible);
    }

    @Override
    public LiveData getSubtitleText() {
        return uiState.subtitleText;
    }

    @Override
    public LiveData getVisible() {
        return uiState.visible;
    }

    /**
     * opens the chapters page
     */
    @Override
    public void openChapters() {
        // Opening the page also recomputes the fullscreen button through setVisibility, and it
        // pauses playback; nothing in this class resumes it.
        setVisibility(true);
        eventDispatcher.pause();
    }
}

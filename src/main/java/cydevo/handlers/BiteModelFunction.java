/*
 * Wraps a CydeVoBiteViewModel as a Kotlin Function1. invoke casts its argument to the type that
 * its code expects, hands the view model and that argument to one static method, and returns that
 * method's result. BiteEventDispatcher casts its target to this class in many branches and passes
 * it to CydeVoBiteViewModel helpers. An instance holds no state beyond its two final fields, so it
 * can serve any number of calls.
 */
package cydevo.handlers;

import android.view.View;

import ch.blick.news.cydevo.domain.entity.PlayerState;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsContainerClickEvent;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsEvent;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsPlayClickEvent;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsSubtitlesClickEvent;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsVolumeClickEvent;
import ch.blick.news.widgets.extensions.ExoPlayerErrorEvent;
import ch.blick.news.widgets.extensions.ExoPlayerFirstFrameEvent;
import ch.blick.news.widgets.extensions.ExoPlayerIsPlayingChangedEvent;
import ch.blick.news.widgets.extensions.ExoPlayerMediaItemTransitionEvent;
import ch.blick.news.widgets.extensions.ExoPlayerProgressEvent;
import ch.blick.news.widgets.extensions.ExoPlayerReadyEvent;
import ch.blick.news.widgets.extensions.ExoPlayerVolumeChangedEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BiteModelFunction
implements Function1 {
    /**
     * Fixed per instance. It decides both which static method runs and which type the argument
     * must have.
     */
    public final int bitefetch;
    /**
     * Passed as the first argument to every target method, so all calls through one instance act
     * on the same view model.
     */
    public final CydeVoBiteViewModel viewModel;

    @Override
    public final Object invoke(Object object) {
        // The argument type depends on the code. For example, codes 1 and 15 take a Long, 20 and
        // 21 a List, 22 and 25 a PlayerState.Subtitles, and 27 a PlayerState.Volume. An argument
        // of another type throws ClassCastException before any handler runs.
        switch (this.bitefetch) {
            case 0: {
                // Only this code goes to CydeVoBiteView rather than to the view model.
                return CydeVoBiteView.dispatchReloadClick(this.viewModel, (View)object);
            }
            case 1: {
                return CydeVoBiteViewModel.onPositionChanged(this.viewModel, (Long)object);
            }
            case 2: {
                return CydeVoBiteViewModel.onContainerClick(this.viewModel, (CydeVoControlsContainerClickEvent)object);
            }
            case 3: {
                return CydeVoBiteViewModel.onPlayClickEvent(this.viewModel, (CydeVoControlsPlayClickEvent)object);
            }
            case 4: {
                // Codes 4, 11 and 19 all take an ExoPlayerErrorEvent. Likewise, codes 13, 14 and
                // 16 share ExoPlayerProgressEvent, and codes 10 and 12 share
                // ExoPlayerMediaItemTransitionEvent.
                return CydeVoBiteViewModel.handleErrorEvent(this.viewModel, (ExoPlayerErrorEvent)object);
            }
            case 5: {
                return CydeVoBiteViewModel.onFirstFrame(this.viewModel, (ExoPlayerFirstFrameEvent)object);
            }
            case 6: {
                // Codes 6 to 9 all cast to ExoPlayerIsPlayingChangedEvent, so the same event given
                // to four instances goes to four different methods, and only the code tells them
                // apart.
                return CydeVoBiteViewModel.updatePlayingState(this.viewModel, (ExoPlayerIsPlayingChangedEvent)object);
            }
            case 7: {
                return CydeVoBiteViewModel.onIsPlayingChanged(this.viewModel, (ExoPlayerIsPlayingChangedEvent)object);
            }
            case 8: {
                return CydeVoBiteViewModel.shouldResumeOnPlaying(this.viewModel, (ExoPlayerIsPlayingChangedEvent)object);
            }
            case 9: {
                return CydeVoBiteViewModel.onPlayingStateChanged(this.viewModel, (ExoPlayerIsPlayingChangedEvent)object);
            }
            case 10: {
                return CydeVoBiteViewModel.mapToRepeatEvent(this.viewModel, (ExoPlayerMediaItemTransitionEvent)object);
            }
            case 11: {
                return CydeVoBiteViewModel.onErrorRecorded(this.viewModel, (ExoPlayerErrorEvent)object);
            }
            case 12: {
                return CydeVoBiteViewModel.mapToVideoStartTransition(this.viewModel, (ExoPlayerMediaItemTransitionEvent)object);
            }
            case 13: {
                return CydeVoBiteViewModel.onProgressTick(this.viewModel, (ExoPlayerProgressEvent)object);
            }
            case 14: {
                return CydeVoBiteViewModel.isSubtitlesOn(this.viewModel, (ExoPlayerProgressEvent)object);
            }
            case 15: {
                // Code 15, like code 1, takes a Long, and a null argument passes the cast and is
                // handed on unchanged.
                return CydeVoBiteViewModel.onPositionTextChanged(this.viewModel, (Long)object);
            }
            case 16: {
                return CydeVoBiteViewModel.mapToVideoProgressEvent(this.viewModel, (ExoPlayerProgressEvent)object);
            }
            case 17: {
                return CydeVoBiteViewModel.onReadyEvent(this.viewModel, (ExoPlayerReadyEvent)object);
            }
            case 18: {
                return CydeVoBiteViewModel.onVolumeChanged(this.viewModel, (ExoPlayerVolumeChangedEvent)object);
            }
            case 19: {
                return CydeVoBiteViewModel.mapToVideoErrorFromEvent(this.viewModel, (ExoPlayerErrorEvent)object);
            }
            case 20: {
                // The cast to a raw List only checks that the argument is a List. Element types
                // are not checked here, so a wrong element type surfaces only where the elements
                // are used.
                return CydeVoBiteViewModel.onCaptionsLoaded(this.viewModel, (List)object);
            }
            case 21: {
                return CydeVoBiteViewModel.mapToSubtitlesFromList(this.viewModel, (List)object);
            }
            case 22: {
                return CydeVoBiteViewModel.onSubtitlesSelected(this.viewModel, (PlayerState.Subtitles)object);
            }
            case 23: {
                return CydeVoBiteViewModel.mapToControlsEventClass(this.viewModel, (CydeVoControlsEvent)object);
            }
            case 24: {
                return CydeVoBiteViewModel.toggleSubtitles(this.viewModel, (CydeVoControlsSubtitlesClickEvent)object);
            }
            case 25: {
                return CydeVoBiteViewModel.applySubtitlesStateAlt(this.viewModel, (PlayerState.Subtitles)object);
            }
            case 26: {
                return CydeVoBiteViewModel.mapToVolumeState2(this.viewModel, (CydeVoControlsVolumeClickEvent)object);
            }
            case 27: {
                return CydeVoBiteViewModel.applyVolumeStateStatic(this.viewModel, (PlayerState.Volume)object);
            }
        }
        // Any code without a case, whether negative or above 27, ends here. An unknown code is
        // only noticed if the cast to CydeVoControlsContainerClickEvent fails.
        return CydeVoBiteViewModel.isContainerClick(this.viewModel, (CydeVoControlsContainerClickEvent)object);
    }

    /**
     * Stores the view model and the code without checking either, and a null view model is passed
     * on to the static methods as is.
     */
    public BiteModelFunction(CydeVoBiteViewModel cydeVoBiteViewModel, int type) {
        this.bitefetch = type;
        this.viewModel = cydeVoBiteViewModel;
    }
}

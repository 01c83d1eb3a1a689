package ch.blick.news.seldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.customview.LiveButton;
import ch.blick.news.seldato.ui.customview.SeldaToSeekBar;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout controls_view: holds the views that its callers use.
 */
public final class ControlsViewBinding implements ViewBinding {
  @NonNull
  private final ControlsView rootView;

  @NonNull
  public final MaterialButton captionsButton;

  @NonNull
  public final MaterialButton fullscreenButton;

  @NonNull
  public final LiveButton liveButton;

  @NonNull
  public final MaterialButton floatingModeEnterButton;

  @NonNull
  public final MaterialButton playPauseButton;

  @NonNull
  public final MaterialButton recommendationsButton;

  @NonNull
  public final MaterialButton soundButton;

  @NonNull
  public final SeldaToSeekBar seekBar;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final TextView castDescriptionTextView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View controlsBackground;

  private ControlsViewBinding(@NonNull ControlsView rootView,
      @NonNull MaterialButton captionsButton,
      @NonNull MaterialButton fullscreenButton,
      @NonNull LiveButton liveButton,
      @NonNull MaterialButton floatingModeEnterButton,
      @NonNull MaterialButton playPauseButton,
      @NonNull MaterialButton recommendationsButton,
      @NonNull MaterialButton soundButton,
      @NonNull SeldaToSeekBar seekBar,
      @NonNull MediaRouteButton castButton,
      @NonNull TextView castDescriptionTextView,
      @NonNull TextView progressText,
      @NonNull View controlsBackground) {
    this.rootView = rootView;
    this.captionsButton = captionsButton;
    this.fullscreenButton = fullscreenButton;
    this.liveButton = liveButton;
    this.floatingModeEnterButton = floatingModeEnterButton;
    this.playPauseButton = playPauseButton;
    this.recommendationsButton = recommendationsButton;
    this.soundButton = soundButton;
    this.seekBar = seekBar;
    this.castButton = castButton;
    this.castDescriptionTextView = castDescriptionTextView;
    this.progressText = progressText;
    this.controlsBackground = controlsBackground;
  }

  @Override
  @NonNull
  public ControlsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.controls_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ControlsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captionsButton;
      MaterialButton captionsButton = ViewBindings.findChildViewById(rootView, id);
      if (captionsButton == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      MaterialButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.liveButton;
      LiveButton liveButton = ViewBindings.findChildViewById(rootView, id);
      if (liveButton == null) {
        break missingId;
      }

      id = R.id.floatingModeEnterButton;
      MaterialButton floatingModeEnterButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingModeEnterButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      MaterialButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.recommendationsButton;
      MaterialButton recommendationsButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsButton == null) {
        break missingId;
      }

      id = R.id.soundButton;
      MaterialButton soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeldaToSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.castButton;
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.castDescriptionTextView;
      TextView castDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (castDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.controlsBackground;
      View controlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlsBackground == null) {
        break missingId;
      }

      return new ControlsViewBinding((ControlsView) rootView, captionsButton, fullscreenButton, liveButton, floatingModeEnterButton, playPauseButton, recommendationsButton, soundButton, seekBar, castButton, castDescriptionTextView, progressText, controlsBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

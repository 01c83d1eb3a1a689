package ch.blick.news.seldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.seldato.ui.ima.ImaControlsView;

/**
 * View binding for layout ima_controls_view: holds the views that its callers use.
 */
public final class ImaControlsViewBinding implements ViewBinding {
  @NonNull
  private final ImaControlsView rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView advertisementText;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton soundButton;

  @NonNull
  public final ImageButton imaFullscreenButton;

  private ImaControlsViewBinding(@NonNull ImaControlsView rootView,
      @NonNull SeekBar seekBar,
      @NonNull TextView advertisementText,
      @NonNull ImageButton pauseButton,
      @NonNull ImageButton soundButton,
      @NonNull ImageButton imaFullscreenButton) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.advertisementText = advertisementText;
    this.pauseButton = pauseButton;
    this.soundButton = soundButton;
    this.imaFullscreenButton = imaFullscreenButton;
  }

  @Override
  @NonNull
  public ImaControlsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImaControlsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.ima_controls_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ImaControlsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.advertisementText;
      TextView advertisementText = ViewBindings.findChildViewById(rootView, id);
      if (advertisementText == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.soundButton;
      ImageButton soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.imaFullscreenButton;
      ImageButton imaFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (imaFullscreenButton == null) {
        break missingId;
      }

      return new ImaControlsViewBinding((ImaControlsView) rootView, seekBar, advertisementText, pauseButton, soundButton, imaFullscreenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ch.blick.news.seldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;
import ch.blick.news.seldato.ui.ima.ImaControlsView;

/**
 * View binding for layout ima_controls_view: holds the views that its callers use.
 */
public final class ImaControlsViewBinding implements ViewBinding {
  @NonNull
  private final ImaControlsView rootView;

  private ImaControlsViewBinding(@NonNull ImaControlsView rootView) {
    this.rootView = rootView;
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
    return new ImaControlsViewBinding((ImaControlsView) rootView);
  }
}

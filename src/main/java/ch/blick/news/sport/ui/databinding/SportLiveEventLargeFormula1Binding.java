package ch.blick.news.sport.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The large Formula 1 live event card: a FrameLayout root and the container the view fills (the
 * factory passes the root for both).
 */
public final class SportLiveEventLargeFormula1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sportLiveEventLargeF1Container;

  public SportLiveEventLargeFormula1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout sportLiveEventLargeF1Container) {
    this.rootView = rootView;
    this.sportLiveEventLargeF1Container = sportLiveEventLargeF1Container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

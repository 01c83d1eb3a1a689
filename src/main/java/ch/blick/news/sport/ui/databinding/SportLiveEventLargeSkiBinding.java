package ch.blick.news.sport.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The large ski live event card: a FrameLayout root and the container the view fills (the
 * factory passes the root for both).
 */
public final class SportLiveEventLargeSkiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sportLiveEventLargeSkiContainer;

  public SportLiveEventLargeSkiBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout sportLiveEventLargeSkiContainer) {
    this.rootView = rootView;
    this.sportLiveEventLargeSkiContainer = sportLiveEventLargeSkiContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

package ch.blick.news.sport.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The large tennis live event card: a FrameLayout root and the container the view fills (the
 * factory passes the root for both).
 */
public final class SportLiveEventLargeTennisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sportLiveEventLargeTennisContainer;

  public SportLiveEventLargeTennisBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout sportLiveEventLargeTennisContainer) {
    this.rootView = rootView;
    this.sportLiveEventLargeTennisContainer = sportLiveEventLargeTennisContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

package ch.blick.news.sport.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Two frame slots, primary and secondary, for the large Formula 1 live event card.
 */
public final class SportLiveEventLargeFormula1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout primaryFrame;

  @NonNull
  public final FrameLayout secondaryFrame;

  public SportLiveEventLargeFormula1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout primaryFrame,
      @NonNull FrameLayout secondaryFrame) {
    this.rootView = rootView;
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

package ch.blick.news.sport.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Two frame slots, primary and secondary, for the large Formula 1 live event card.
 */
public final class SportLiveEventLargeFormula1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout primaryFrame;

  @NonNull
  public final FrameLayout secondaryFrame;

  public SportLiveEventLargeFormula1Binding(@NonNull FrameLayout primaryFrame,
      @NonNull FrameLayout secondaryFrame) {
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
  }
}

package ch.blick.news.sport.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Two frame slots, primary and secondary, for the large ski live event card.
 */
public final class SportLiveEventLargeSkiBinding implements ViewBinding {
  @NonNull
  public final FrameLayout primaryFrame;

  @NonNull
  public final FrameLayout secondaryFrame;

  public SportLiveEventLargeSkiBinding(@NonNull FrameLayout primaryFrame,
      @NonNull FrameLayout secondaryFrame) {
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
  }
}

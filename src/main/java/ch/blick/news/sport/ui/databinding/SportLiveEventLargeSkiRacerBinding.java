package ch.blick.news.sport.ui.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Marker type with no view fields; it only implements ViewBinding.
 */
public final class SportLiveEventLargeSkiRacerBinding implements ViewBinding {
}

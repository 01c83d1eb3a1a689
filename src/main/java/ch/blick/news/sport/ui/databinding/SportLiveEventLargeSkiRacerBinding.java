package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * Marker type with no view fields; it only implements ViewBinding.
 */
public final class SportLiveEventLargeSkiRacerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public SportLiveEventLargeSkiRacerBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SportLiveEventLargeSkiRacerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sport_live_event_large_ski_racer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SportLiveEventLargeSkiRacerBinding bind(View rootView) {
        return new SportLiveEventLargeSkiRacerBinding((FrameLayout) rootView);
    }
}

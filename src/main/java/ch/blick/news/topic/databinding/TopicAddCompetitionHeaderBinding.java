package ch.blick.news.topic.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as the filter item binding: a TextView root plus a TextView title, stored without
 * checks.
 */
public final class TopicAddCompetitionHeaderBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView title;

    public TopicAddCompetitionHeaderBinding(
            TextView rootView,
            TextView title) {
        this.rootView = rootView;
        this.title = title;
    }
}

package ch.blick.news.topic.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Root and title are both TextViews, and nothing here checks that they differ or are non-null.
 */
public final class TopicAddCompetitionFilterItemBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView title;

    public TopicAddCompetitionFilterItemBinding(
            TextView rootView,
            TextView title) {
        this.rootView = rootView;
        this.title = title;
    }
}

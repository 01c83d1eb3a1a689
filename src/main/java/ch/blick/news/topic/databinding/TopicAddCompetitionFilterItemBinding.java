/*
 * Inflates or wraps a layout whose root is a single TextView and exposes that one view under two
 * fields, root and text. Because of this, the binding does no child lookup and never reports a
 * missing ID.
 */
package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * The layout is a single TextView, which is both the root and the text view.
 */
public final class TopicAddCompetitionFilterItemBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView topicAddCompetitionFilterItemText;

    public TopicAddCompetitionFilterItemBinding(TextView rootView, TextView topicAddCompetitionFilterItemText) {
        this.rootView = rootView;
        this.topicAddCompetitionFilterItemText = topicAddCompetitionFilterItemText;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TopicAddCompetitionFilterItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new view itself rather than parent.
        // Attaching is done by hand below, and that needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.topic_add_competition_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopicAddCompetitionFilterItemBinding bind(View rootView) {
        return new TopicAddCompetitionFilterItemBinding((TextView) rootView, (TextView) rootView);
    }
}

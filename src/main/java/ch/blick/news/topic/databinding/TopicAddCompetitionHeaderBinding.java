/*
 * Creates the binding for a header layout made of one TextView. Both fields point to that same
 * view, so bind only casts and never searches for children.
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
public final class TopicAddCompetitionHeaderBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView topicAddCompetitionHeaderText;

    public TopicAddCompetitionHeaderBinding(TextView rootView, TextView topicAddCompetitionHeaderText) {
        this.rootView = rootView;
        this.topicAddCompetitionHeaderText = topicAddCompetitionHeaderText;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TopicAddCompetitionHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so the returned value is the new
        // TextView. With attachToParent true, the view is added to parent by hand, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.topic_add_competition_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopicAddCompetitionHeaderBinding bind(View rootView) {
        return new TopicAddCompetitionHeaderBinding((TextView) rootView, (TextView) rootView);
    }
}

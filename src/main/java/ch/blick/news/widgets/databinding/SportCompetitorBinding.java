/*
 * Inflates the sport_competitor layout, whose root is a TopicEntityView, and exposes it as both
 * rootView and sportCompetitorTopicEntityView.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView;

public final class SportCompetitorBinding implements ViewBinding {
  public final TopicEntityView rootView;

  public final TopicEntityView sportCompetitorTopicEntityView;

  public SportCompetitorBinding(TopicEntityView rootView,
      TopicEntityView competitorView) {
    this.rootView = rootView;
    this.sportCompetitorTopicEntityView = competitorView;
  }

  public static SportCompetitorBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.sport_competitor, parent, false);
    // A null inflate result throws a NullPointerException labelled rootView rather than yielding a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view is the layout root, so no id lookup is made; a root of any other type throws
    // ClassCastException here.
    TopicEntityView topicEntityView = (TopicEntityView) rootView;

    return new SportCompetitorBinding((TopicEntityView) rootView, topicEntityView);
  }

  @Override
  public TopicEntityView getRoot() {
    return rootView;
  }
}

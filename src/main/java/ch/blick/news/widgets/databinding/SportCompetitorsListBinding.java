/*
 * Inflates the sport_competitors_list layout and keeps its root as a plain View. There is no cast
 * and no child lookup, so the root may be of any view type.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class SportCompetitorsListBinding implements ViewBinding {
  public final View rootView;

  public SportCompetitorsListBinding(View rootView) {
    this.rootView = rootView;
  }

  public static SportCompetitorsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.sport_competitors_list, parent, false);
    // Only a null result is rejected, with a NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SportCompetitorsListBinding(rootView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

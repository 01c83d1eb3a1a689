/*
 * Binds a topics section made of a LinearLayout root, a SectionHeaderView header and a
 * FlexboxLayout. bind resolves header first, then topics.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import com.google.android.flexbox.FlexboxLayout;

public final class TopThemenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SectionHeaderView header;

  /**
   * Holds the FlexboxLayout found under id topics.
   */
  @NonNull
  public final FlexboxLayout layoutFlexbox;

  public TopThemenBinding(@NonNull LinearLayout rootView, @NonNull SectionHeaderView header,
      @NonNull FlexboxLayout topics) {
    this.rootView = rootView;
    this.header = header;
    this.layoutFlexbox = topics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopThemenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      SectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Only reached when header exists. If topics is missing, id already holds R.id.topics, so
      // getResourceName below reports that id.
      id = R.id.topics;
      FlexboxLayout topics = ViewBindings.findChildViewById(rootView, id);
      if (topics == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before any type mismatch of the
      // root.
      return new TopThemenBinding((LinearLayout) rootView, header, topics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout root containing a FrameLayout with id content, which bind requires before
 * creating the binding.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TopicFmtOverviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A child of rootView, not the root itself, since the lookup searches only the root's children.
   */
  @NonNull
  public final FrameLayout content;

  public TopicFmtOverviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFmtOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If content is absent, control leaves the block and a NullPointerException carrying the
      // content resource name is thrown.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new TopicFmtOverviewBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

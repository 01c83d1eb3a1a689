/*
 * Binds an existing view with a LinearLayout root and exposes a FlexboxLayout, a SectionHeaderView
 * and a TextView found under that root. bind looks them up by the ids tags, sectionHeader and
 * title, in that order. On the first null it throws a NullPointerException with that id's resource
 * name; otherwise it passes all four views to the constructor.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import com.google.android.flexbox.FlexboxLayout;

public final class SportRelatedEntitiesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SectionHeaderView sportRelatedEntitiesSectionHeader;

  @NonNull
  public final FlexboxLayout sportRelatedEntitiesFlexbox;

  @NonNull
  public final TextView sportRelatedEntitiesShowMoreText;

  /**
   * The parameter names follow the layout ids and the field names follow the binding: tags fills
   * the flexbox field, and title fills the show-more text field.
   */
  public SportRelatedEntitiesBinding(@NonNull LinearLayout root, @NonNull FlexboxLayout tags,
      @NonNull SectionHeaderView sectionHeader, @NonNull TextView title) {
    this.root = root;
    this.sportRelatedEntitiesFlexbox = tags;
    this.sportRelatedEntitiesSectionHeader = sectionHeader;
    this.sportRelatedEntitiesShowMoreText = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportRelatedEntitiesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a failure on title is reported as title, not as tags.
    missingId: {
      id = R.id.tags;
      FlexboxLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      SectionHeaderView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the three children are stored as found.
      return new SportRelatedEntitiesBinding((LinearLayout) rootView, tags, sectionHeader, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

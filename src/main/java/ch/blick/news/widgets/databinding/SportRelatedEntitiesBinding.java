package ch.blick.news.widgets.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Built only through its constructor. root, tags, sectionHeader and title are held as final,
 * non-null references.
 */
public final class SportRelatedEntitiesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SectionHeaderView sectionHeader;

  @NonNull
  public final FlexboxLayout tags;

  @NonNull
  public final TextView title;

  /**
   * The parameter order differs from the field order: tags comes before sectionHeader.
   */
  public SportRelatedEntitiesBinding(@NonNull LinearLayout root, @NonNull FlexboxLayout tags,
      @NonNull SectionHeaderView sectionHeader, @NonNull TextView title) {
    this.root = root;
    this.tags = tags;
    this.sectionHeader = sectionHeader;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}

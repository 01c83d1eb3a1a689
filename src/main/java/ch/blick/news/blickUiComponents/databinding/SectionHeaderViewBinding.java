/*
 * Binds a SectionHeaderView to its header container, logo image and title text. inflate merges the
 * section_header_view layout into the given parent and binds the parent itself. bind finds the
 * three children in a fixed order and returns a binding only when all exist. Otherwise it throws
 * with the resource name of the first one missing.
 */
package ch.blick.news.blickUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class SectionHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView rootView;

  /**
   * A FrameLayout, so callers can add or swap views inside the header through this field.
   */
  @NonNull public final FrameLayout headerContainer;

  @NonNull public final ImageView sectionHeaderLogoImage;

  @NonNull public final TextView sectionHeaderTitleText;

  public SectionHeaderViewBinding(
      @NonNull ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView rootView,
      @NonNull FrameLayout headerContainer, @NonNull ImageView sectionHeaderLogoImage,
      @NonNull TextView sectionHeaderTitleText) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.sectionHeaderLogoImage = sectionHeaderLogoImage;
    this.sectionHeaderTitleText = sectionHeaderTitleText;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children are added directly to parent, which then acts as the root.
    inflater.inflate(R.layout.section_header_view, parent);
    // parent must be a SectionHeaderView, or the cast in bind throws ClassCastException.
    return bind(parent);
  }

  @NonNull
  public static SectionHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // headerContainer keeps a camel-case id while the next two use snake_case ids such as
      // section_header_logo_image, so layout ids and field names do not always match.
      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.section_header_logo_image;
      ImageView sectionHeaderLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderLogoImage == null) {
        break missingId;
      }

      // Checked last, so its id is reported only when the container and the logo were both found.
      id = R.id.section_header_title_text;
      TextView sectionHeaderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitleText == null) {
        break missingId;
      }
      // Built only after every lookup succeeded, so all three fields are non-null.
      return new SectionHeaderViewBinding((ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView) rootView, headerContainer, sectionHeaderLogoImage, sectionHeaderTitleText);
    }
    // Reached through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

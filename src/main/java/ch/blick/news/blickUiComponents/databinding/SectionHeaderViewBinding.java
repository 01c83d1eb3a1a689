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
   * headerContainer is a FrameLayout held apart from the root; getRoot returns the
   * SectionHeaderView, not this container.
   */
  @NonNull public final FrameLayout headerContainer;

  @NonNull public final ImageView headerIcon;

  @NonNull public final TextView headerTitle;

  public SectionHeaderViewBinding(
      @NonNull ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView rootView,
      @NonNull FrameLayout headerContainer, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.section_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      return new SectionHeaderViewBinding((ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView) rootView, headerContainer, headerIcon, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

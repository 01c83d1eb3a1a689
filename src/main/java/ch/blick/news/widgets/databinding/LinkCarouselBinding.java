/*
 * Wraps the link_carousel layout, a LinearLayout holding a required MaterialButton, RecyclerView
 * and SectionHeaderView. inflate inflates without attaching and resolves the three by id in that
 * order. It then builds the binding or throws a NullPointerException naming the first id not
 * found.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.widgets.R;

import com.google.android.material.button.MaterialButton;

public final class LinkCarouselBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id buttonMoreLinks.
   */
  @NonNull
  public final MaterialButton linkCarouselCtaButton;

  /**
   * Filled from the view with id recyclerViewLinks.
   */
  @NonNull
  public final RecyclerView linkCarouselRecyclerView;

  /**
   * Filled from the view with id sectionHeaderLinks.
   */
  @NonNull
  public final SectionHeaderView linkCarouselSectionHeaderView;

  public LinkCarouselBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton buttonMoreLinks, @NonNull final RecyclerView recyclerViewLinks,
      @NonNull final SectionHeaderView sectionHeaderLinks) {
    this.rootView = rootView;
    this.linkCarouselCtaButton = buttonMoreLinks;
    this.linkCarouselRecyclerView = recyclerViewLinks;
    this.linkCarouselSectionHeaderView = sectionHeaderLinks;
  }

  @NonNull
  public static LinkCarouselBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.link_carousel, parent, false);
    // id is updated before each lookup, so on failure it names the missing view. For example, with
    // buttonMoreLinks found and recyclerViewLinks absent, the message names recyclerViewLinks, and
    // sectionHeaderLinks is never looked up.
    int id = R.id.buttonMoreLinks;
    final MaterialButton buttonMoreLinks = (MaterialButton) ViewBindings.findChildViewById(root, id);
    if (buttonMoreLinks != null) {
      id = R.id.recyclerViewLinks;
      final RecyclerView recyclerViewLinks = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerViewLinks != null) {
        id = R.id.sectionHeaderLinks;
        final SectionHeaderView sectionHeaderLinks = (SectionHeaderView) ViewBindings.findChildViewById(root, id);
        if (sectionHeaderLinks != null) {
          // A root that is not a LinearLayout throws ClassCastException here, and only once all
          // three children exist.
          return new LinkCarouselBinding((LinearLayout) root, buttonMoreLinks, recyclerViewLinks, sectionHeaderLinks);
        }
      }
    }
    final String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

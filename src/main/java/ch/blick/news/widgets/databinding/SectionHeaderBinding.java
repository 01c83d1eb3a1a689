/*
 * Inflates the section_header layout, whose root is a SectionHeaderView, and exposes that one view
 * as both rootView and headerView.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class SectionHeaderBinding implements ViewBinding {
  public final SectionHeaderView rootView;

  public final SectionHeaderView headerView;

  public SectionHeaderBinding(SectionHeaderView rootView,
      SectionHeaderView headerView) {
    this.rootView = rootView;
    this.headerView = headerView;
  }

  public static SectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.section_header, parent, false);
    // A null inflate result throws a NullPointerException labelled rootView, so both fields are
    // non-null on return.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header view is the root, so nothing is looked up by id; a root of another type throws
    // ClassCastException instead.
    SectionHeaderView sectionHeaderView = (SectionHeaderView) rootView;

    return new SectionHeaderBinding((SectionHeaderView) rootView, sectionHeaderView);
  }

  @Override
  public SectionHeaderView getRoot() {
    return rootView;
  }
}

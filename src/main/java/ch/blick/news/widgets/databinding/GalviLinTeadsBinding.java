/*
 * Inflates the galvi_lin_teads layout, whose root FrameLayout is the only view it binds; rootView
 * and adContainer both refer to it.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class GalviLinTeadsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout adContainer;

  public GalviLinTeadsBinding(FrameLayout rootView,
      FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  public static GalviLinTeadsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The view is returned unattached; the caller adds getRoot() to a parent.
    View rootView = inflater.inflate(R.layout.galvi_lin_teads, parent, false);
    // A null inflate result throws a NullPointerException labelled rootView, so the binding is
    // never built around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameLayout = (FrameLayout) rootView;

    return new GalviLinTeadsBinding((FrameLayout) rootView, frameLayout);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

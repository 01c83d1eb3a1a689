/*
 * Inflates the fenteno_container layout and exposes its root FrameLayout under two names, rootView
 * and presentationContainer, which both hold the same view.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class FentenoContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout presentationContainer;

  public FentenoContainerBinding(FrameLayout rootView,
      FrameLayout container) {
    this.rootView = rootView;
    this.presentationContainer = container;
  }

  public static FentenoContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the view, so the caller must add getRoot() to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.fenteno_container, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new FentenoContainerBinding((FrameLayout) rootView, container);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

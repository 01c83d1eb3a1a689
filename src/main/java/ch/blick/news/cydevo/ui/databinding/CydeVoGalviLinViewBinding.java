package ch.blick.news.cydevo.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields or constructor, so every instance is interchangeable.
 */
public final class CydeVoGalviLinViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public CydeVoGalviLinViewBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }


  // This binding keeps no reference to a root view.
  @Override
  public View getRoot() {
    return rootView;
  }
}

package ch.blick.news.cydevo.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields or constructor, so every instance is interchangeable.
 */
public final class CydeVoGalviLinViewBinding implements ViewBinding {

  // This binding keeps no reference to a root view.
  @Override
  public View getRoot() {
    return null;
  }
}

/*
 * Wraps the hero_module_button_cta layout: inflate builds the view tree, looks up the single
 * required MaterialButton among the root's descendants and hands both to the constructor. A
 * missing button ends in a NullPointerException that names its resource id. getRoot returns the
 * FrameLayout root.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.widgets.R;

import com.google.android.material.button.MaterialButton;

public final class HeroModuleButtonCtaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton heroModuleButtonCta;

  public HeroModuleButtonCtaBinding(@NonNull final FrameLayout rootView,
      @NonNull final MaterialButton buttonCta) {
    this.rootView = rootView;
    this.heroModuleButtonCta = buttonCta;
  }

  @NonNull
  public static HeroModuleButtonCtaBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // Passing false returns the inflated root itself, which the FrameLayout cast below needs. Here
    // parent only supplies layout parameters, and nothing is added to it.
    final View root = inflater.inflate(R.layout.hero_module_button_cta, parent, false);
    final int id = R.id.buttonCta;
    final MaterialButton buttonCta = (MaterialButton) ViewBindings.findChildViewById(root, id);
    if (buttonCta != null) {
      return new HeroModuleButtonCtaBinding((FrameLayout) root, buttonCta);
    }
    final String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

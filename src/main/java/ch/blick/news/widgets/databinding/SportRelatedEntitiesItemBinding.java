package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes image and text as final, non-null references that are set once in the constructor.
 */
public final class SportRelatedEntitiesItemBinding implements ViewBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public SportRelatedEntitiesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView text) {
    this.image = image;
    this.text = text;
  }

  // The root view is not kept by this binding.
  @Override
  public View getRoot() {
    return null;
  }
}

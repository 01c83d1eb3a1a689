package ch.blick.news.widgets.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.image.ImageCreditTextView;

public final class TextBoxImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * imageCredit is declared as ImageCreditTextView, not a plain TextView, so it and text cannot be
   * swapped at the call site.
   */
  @NonNull
  public final ImageCreditTextView imageCredit;

  public TextBoxImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull ImageCreditTextView imageCredit) {
    this.rootView = rootView;
    this.text = text;
    this.imageCredit = imageCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package ch.blick.news.widgets.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Has no inflate. The single TextView is supplied by the caller and serves as the whole layout.
 */
public final class FentenoHeaderBulletItemBinding implements ViewBinding {
  public final TextView rootView;

  public FentenoHeaderBulletItemBinding(TextView rootView) {
    this.rootView = rootView;
  }
}

package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * Has no inflate. The single TextView is supplied by the caller and serves as the whole layout.
 */
public final class FentenoHeaderBulletItemBinding implements ViewBinding {
  public final TextView rootView;

  public FentenoHeaderBulletItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static FentenoHeaderBulletItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fenteno_header_bullet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FentenoHeaderBulletItemBinding bind(View rootView) {
    return new FentenoHeaderBulletItemBinding((TextView) rootView);
  }
}

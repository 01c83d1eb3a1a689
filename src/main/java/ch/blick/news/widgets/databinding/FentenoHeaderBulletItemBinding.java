package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * The single TextView is the whole layout; bulletText is the root itself.
 */
public final class FentenoHeaderBulletItemBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView bulletText;

  public FentenoHeaderBulletItemBinding(TextView rootView) {
    this.rootView = rootView;
    // The layout is the single TextView, so the bullet text is the root itself.
    this.bulletText = rootView;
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

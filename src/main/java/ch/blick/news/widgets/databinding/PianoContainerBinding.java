/*
 * Wraps the piano_container layout as a plain View root with no child lookups. inflate never
 * attaches to parent.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.R;

public final class PianoContainerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PianoContainerBinding(@NonNull final View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PianoContainerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.piano_container, parent, false);
    // Rejects a null inflate result with a NullPointerException named rootView, so the binding
    // never holds null.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    return new PianoContainerBinding(root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

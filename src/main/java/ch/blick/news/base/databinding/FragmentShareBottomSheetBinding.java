package ch.blick.news.base.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and set only in the constructor, so the views never change.
 */
public final class FragmentShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView cancelText;

  @NonNull public final RecyclerView shareOptions;

  @NonNull public final TextView headerText;

  public FragmentShareBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull RecyclerView shareOptions,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.shareOptions = shareOptions;
    this.headerText = headerText;
  }

  /**
   * getRoot hands back the LinearLayout typed as such, not just View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

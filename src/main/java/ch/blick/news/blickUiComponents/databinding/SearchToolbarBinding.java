package ch.blick.news.blickUiComponents.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.searchToolbar.SearchToolbar;

import com.google.android.material.textfield.TextInputEditText;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.searchToolbar.SearchToolbar rootView;

  @NonNull public final ImageView backIcon;

  /**
   * TextInputEditText is a Material EditText subclass; the field type keeps its members available
   * without casting.
   */
  @NonNull public final TextInputEditText searchInput;

  /**
   * divider is typed only as View, so nothing beyond View members can be used on it directly.
   */
  @NonNull public final View divider;

  public SearchToolbarBinding(
      @NonNull ch.blick.news.blickUiComponents.searchToolbar.SearchToolbar rootView,
      @NonNull ImageView backIcon, @NonNull TextInputEditText searchInput,
      @NonNull View divider) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.searchInput = searchInput;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.searchToolbar.SearchToolbar getRoot() {
    return rootView;
  }
}

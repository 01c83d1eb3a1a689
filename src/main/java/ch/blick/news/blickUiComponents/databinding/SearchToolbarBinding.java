/*
 * Binds the back button image, the text input field and the divider of a SearchToolbar. inflate
 * adds the search_toolbar layout's children into the given parent and binds that parent as the
 * root, so parent must be the SearchToolbar. bind resolves the three children in order and throws,
 * naming the first id not found.
 */
package ch.blick.news.blickUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.searchToolbar.SearchToolbar;

import com.google.android.material.textfield.TextInputEditText;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.searchToolbar.SearchToolbar rootView;

  @NonNull public final ImageView searchToolbarBackButtonImage;

  @NonNull public final TextInputEditText searchToolbarEditText;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull public final View divider;

  public SearchToolbarBinding(
      @NonNull ch.blick.news.blickUiComponents.searchToolbar.SearchToolbar rootView,
      @NonNull ImageView searchToolbarBackButtonImage, @NonNull TextInputEditText searchToolbarEditText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.searchToolbarBackButtonImage = searchToolbarBackButtonImage;
    this.searchToolbarEditText = searchToolbarEditText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.searchToolbar.SearchToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children go straight into parent; no separate root is created and the return value is
    // not needed.
    inflater.inflate(R.layout.search_toolbar, parent);
    // Binding parent casts it to SearchToolbar in bind, so any other parent type throws
    // ClassCastException.
    return bind(parent);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back button is checked first, so a toolbar missing several children reports
      // searchToolbarBackButtonImage.
      id = R.id.searchToolbarBackButtonImage;
      ImageView searchToolbarBackButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarBackButtonImage == null) {
        break missingId;
      }

      id = R.id.searchToolbarEditText;
      TextInputEditText searchToolbarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarEditText == null) {
        break missingId;
      }

      // divider is a plain id; the first view with this id found below the root is the one bound.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Constructed only after all three lookups succeeded, so no public field is null.
      return new SearchToolbarBinding((ch.blick.news.blickUiComponents.searchToolbar.SearchToolbar) rootView, searchToolbarBackButtonImage, searchToolbarEditText, divider);
    }
    // id still holds the lookup that failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

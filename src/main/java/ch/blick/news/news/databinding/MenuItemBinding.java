package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout menu_item: holds the views that its callers use.
 */
public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childContainer;

  @NonNull
  public final ImageView menuImageIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View menuLine;

  @NonNull
  public final FrameLayout layoutContainer;

  private MenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childContainer,
      @NonNull ImageView menuImageIcon,
      @NonNull TextView title,
      @NonNull View menuLine,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.menuImageIcon = menuImageIcon;
    this.title = title;
    this.menuLine = menuLine;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.childContainer;
      LinearLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.menuImageIcon;
      ImageView menuImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuImageIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.menuLine;
      View menuLine = ViewBindings.findChildViewById(rootView, id);
      if (menuLine == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      return new MenuItemBinding((LinearLayout) rootView, childContainer, menuImageIcon, title, menuLine, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an error panel made of a title, an icon and a message inside a ConstraintLayout. There is
 * no separate bind method: inflate adds the sport_error views into the given parent, looks the
 * children up there, and uses parent as the root. A missing child ends in a NullPointerException
 * naming its id, so a returned binding has all three views set.
 */
package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.blick.news.R;

public final class SportErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  public SportErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull TextView message) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.message = message;
  }

  @NonNull
  public static SportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ConstraintLayout parent) {
    // A non-null parent passed as root receives the inflated views directly, which is why the
    // lookups below search parent.
    inflater.inflate(R.layout.sport_error, parent);
    // Look up each required child; the first one that is missing is reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was not found,
      // even though the lookup passes the constant directly.
      id = R.id.sport_error_title;
      TextView title = (TextView) ViewBindings.findChildViewById(parent, R.id.sport_error_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.sport_error_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(parent, R.id.sport_error_icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(parent, R.id.message);
      if (message == null) {
        break missingId;
      }

      // parent becomes the root with no cast, since the parameter is already typed
      // ConstraintLayout.
      return new SportErrorBinding(parent, title, icon, message);
    }
    // Reached only through a break; getResourceName gives the id's full resource name for the
    // message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

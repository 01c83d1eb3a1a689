/*
 * Inflates the fenteno_header layout, finds three required child views by id and returns them with
 * the root LinearLayout. If any lookup fails, inflate throws a NullPointerException naming the
 * missing id instead of returning a partial binding.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class FentenoHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout header;

  public final TextView title;

  public final TextView subtitle;

  public FentenoHeaderBinding(LinearLayout rootView, LinearLayout header,
      TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.subtitle = subtitle;
  }

  public static FentenoHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fenteno_header, parent, false);
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and each failure breaks out of this labelled block, so only the
    // first missing view is reported. For example, with the title absent, id still equals
    // R.id.fenteno_header_title when control reaches the error path.
    missingId: {
      id = R.id.fenteno_header_layout;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.fenteno_header_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.fenteno_header_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FentenoHeaderBinding((LinearLayout) rootView, header, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

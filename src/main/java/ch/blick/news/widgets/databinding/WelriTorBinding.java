/*
 * Binds a WelriTor layout: a LinearLayout root containing one LinearLayout with id tableRows,
 * which bind requires.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WelriTorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the LinearLayout found under R.id.tableRows.
   */
  @NonNull
  public final LinearLayout welriTorStandingsContainer;

  public WelriTorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tableRows) {
    this.rootView = rootView;
    this.welriTorStandingsContainer = tableRows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelriTorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tableRows is absent, the block is left and the NullPointerException message carries its
      // full resource name. The root cast comes only afterwards.
      id = R.id.tableRows;
      LinearLayout tableRows = ViewBindings.findChildViewById(rootView, id);
      if (tableRows == null) {
        break missingId;
      }

      return new WelriTorBinding((LinearLayout) rootView, tableRows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

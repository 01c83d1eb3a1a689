// Stand-in for the video player SDK's internal cast-route row holder (ui.RouteViewHolder): the row's name view.
package ui;

import android.widget.TextView;

public final class RouteViewHolder {
  public TextView nameView;
}

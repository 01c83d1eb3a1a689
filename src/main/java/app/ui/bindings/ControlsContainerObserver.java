/*
 * Applies one of three Boolean properties to a ControlsContainerView, chosen by mode. Modes 0 and
 * 1 set the visibility of the a and k child views. Any other mode sets the container's
 * clickability and its accessibility importance together.
 */
package app.ui.bindings;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlsContainerView;

public final class ControlsContainerObserver implements Observer {
  // Selects which container property this observer applies.
  public final int mode;
  public final ControlsContainerView container;

  public ControlsContainerObserver(ControlsContainerView container, int mode) {
    this.mode = mode;
    this.container = container;
  }

  @Override
  public final void onChanged(Object value) {
    ControlsContainerView view = this.container;
    final Boolean flag = (Boolean) value;
    switch (mode) {
      case 0 : {
        boolean visible;
        if (flag != null) {
          visible = flag;
        } else {
          visible = true;
        }

        // A null value counts as visible; false gives GONE (8).
        view.a.setVisibility(visible ? 0 : 8);
        return;
      }
      case 1 : {
        boolean visible;
        if (flag != null) {
          visible = flag;
        } else {
          visible = true;
        }

        view.k.setVisibility(visible ? 0 : 8);
        return;
      }
      default : {
        view.setClickable(flag);
        // A container that is not clickable gets importance 2 (no) and a clickable one gets 1
        // (yes), keeping accessibility in step with touch.
        view.setImportantForAccessibility(!flag.booleanValue() ? 2 : 1);
        return;
      }
    }
  }
}

/*
 * Applies one property of an error state to an ErrorView, chosen by mode. Modes 0 and 1 set
 * visibility by combining the value with flags held in d. Mode 2 sets the message text on a, and
 * any other mode writes a formatted error code to b.
 */
package app.ui.bindings;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ErrorView;

public final class ErrorViewObserver implements Observer {
  // Selects which error view property this observer applies.
  public final int mode;
  public final ErrorView errorView;

  public ErrorViewObserver(ErrorView errorView, int mode) {
    this.mode = mode;
    this.errorView = errorView;
  }

  @Override
  public final void onChanged(Object value) {
    ErrorView view = this.errorView;
    switch (mode) {
      case 0 : {
        Boolean visible = (Boolean) value;
        Boolean enabled = (Boolean) view.d.a.e();
        boolean isEnabled = enabled != null ? enabled : false;
        // A null value counts as visible, but a null or false enabled flag in d.a hides the view.
        if (visible != null ? visible : true) {
          view.setVisibility(isEnabled ? 0 : 8);
        } else {
          view.setVisibility(8);
        }
        return;
      }
      case 1 : {
        Boolean shown = (Boolean) value;
        boolean isShown;
        if (shown != null) {
          isShown = shown;
        } else {
          isShown = false;
        }
        Boolean allowed = (Boolean) view.d.b.e();
        // The view is visible only when the value is true and d.b is true or null.
        view.setVisibility((allowed != null ? allowed : true) && isShown ? 0 : 8);
        return;
      }
      case 2 : {
        String message = (String) value;
        view.a.setText(message);
        return;
      }
      default : {
        Integer code = (Integer) value;
        TextView codeView = view.b;
        String format = view.c;
        // The code is formatted with the view's format string c and reused as the content
        // description, so screen readers read the same text that is shown.
        codeView.setText(String.format(format, code));
        view.b.setContentDescription(String.format(view.c, code));
        return;
      }
    }
  }
}

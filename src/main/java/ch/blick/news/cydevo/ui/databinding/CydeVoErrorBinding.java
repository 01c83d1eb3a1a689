/*
 * Gives typed access to the message text and reload button of a CydeVoErrorView. inflate merges
 * the cyde_vo_error layout into the given parent, which then serves as the root. bind looks up
 * both children and returns a binding only when both exist.
 */
package ch.blick.news.cydevo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView;

/**
 * Binds the message and retry views of a CydeVoErrorView; the same view type appears as
 * errorView in the bite binding.
 */
public final class CydeVoErrorBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView
      rootView;

  @NonNull public final TextView messageText;

  @NonNull public final Button cydeVoErrorReloadButton;

  public CydeVoErrorBinding(
      @NonNull ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView rootView,
      @NonNull TextView messageText, @NonNull Button cydeVoErrorReloadButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.cydeVoErrorReloadButton = cydeVoErrorReloadButton;
  }

  @Override
  @NonNull
  public ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static CydeVoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children go directly into parent; no separate root view is created.
    inflater.inflate(R.layout.cyde_vo_error, parent);
    // parent must be a CydeVoErrorView, or the cast in bind throws ClassCastException.
    return bind(parent);
  }

  @NonNull
  public static CydeVoErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The message is checked first, so a layout missing both children reports messageText.
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when messageText was found, so a failure here always names
      // cydeVoErrorReloadButton.
      id = R.id.cydeVoErrorReloadButton;
      Button cydeVoErrorReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoErrorReloadButton == null) {
        break missingId;
      }
      // Constructed only after both lookups succeeded, so neither public field is null.
      return new CydeVoErrorBinding((ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView) rootView, messageText, cydeVoErrorReloadButton);
    }
    // id still holds the failed lookup and is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ch.blick.news.cydevo.ui.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

  @NonNull public final Button retryButton;

  public CydeVoErrorBinding(
      @NonNull ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView rootView,
      @NonNull TextView messageText, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.retryButton = retryButton;
  }

  /**
   * Narrowed return type spares callers a cast.
   */
  @Override
  @NonNull
  public ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView getRoot() {
    return rootView;
  }
}

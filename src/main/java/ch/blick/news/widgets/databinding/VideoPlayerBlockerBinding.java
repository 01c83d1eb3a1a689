/*
 * Binds the video player blocker layout: a LinearLayout root with a title TextView, a message
 * TextView and a Material call-to-action button. Two inflate overloads build the layout; the short
 * one delegates with no parent and no attachment. Both end in bind, which resolves the three
 * children by id in declaration order.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout video_player_blocker: holds the views that its callers use.
 */
public final class VideoPlayerBlockerBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoPlayerBlockerTitle;

  @NonNull
  public final TextView videoPlayerBlockerMessage;

  @NonNull
  public final MaterialButton videoPlayerBlockerCtaButton;

  public VideoPlayerBlockerBinding(@NonNull LinearLayout rootView, @NonNull TextView videoPlayerBlockerTitle, @NonNull TextView videoPlayerBlockerMessage, @NonNull MaterialButton videoPlayerBlockerCtaButton) {
    this.rootView = rootView;
    this.videoPlayerBlockerTitle = videoPlayerBlockerTitle;
    this.videoPlayerBlockerMessage = videoPlayerBlockerMessage;
    this.videoPlayerBlockerCtaButton = videoPlayerBlockerCtaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBlockerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the addView branch is skipped, so this overload
    // never touches a parent. The inflated root also gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBlockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The explicit addView below runs only when attachToParent is true, and then it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_player_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBlockerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_player_blocker_title;
      TextView videoPlayerBlockerTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerBlockerTitle == null) {
        break missingId;
      }

      id = R.id.video_player_blocker_message;
      TextView videoPlayerBlockerMessage = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerBlockerMessage == null) {
        break missingId;
      }

      // Checked last, so a layout missing both the message and the button reports only
      // video_player_blocker_message.
      id = R.id.video_player_blocker_cta_button;
      MaterialButton videoPlayerBlockerCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerBlockerCtaButton == null) {
        break missingId;
      }

      return new VideoPlayerBlockerBinding((LinearLayout) rootView, videoPlayerBlockerTitle, videoPlayerBlockerMessage, videoPlayerBlockerCtaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

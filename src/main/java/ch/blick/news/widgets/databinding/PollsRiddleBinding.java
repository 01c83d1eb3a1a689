/*
 * Inflates the polls_riddle layout and binds three required children with the root FrameLayout: a
 * CmpAwareWebView, a FrameLayout found under polls_riddle_container and a
 * RegWallContentBlockerDialogView. They are looked up in that order, and the first one absent
 * makes inflate throw a NullPointerException carrying its resource name.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class PollsRiddleBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final CmpAwareWebView webView;

  public final FrameLayout pollsRiddleLoadingIndicatorContainer;

  public final RegWallContentBlockerDialogView pollsRiddleRegWallContentBlockerDialogView;

  public PollsRiddleBinding(FrameLayout rootView, CmpAwareWebView webView,
      FrameLayout container, RegWallContentBlockerDialogView blockerView) {
    this.rootView = rootView;
    this.webView = webView;
    // The view found under polls_riddle_container is stored as
    // pollsRiddleLoadingIndicatorContainer. The field name and the id differ, so search by the id
    // when tracing this view in the layout.
    this.pollsRiddleLoadingIndicatorContainer = container;
    this.pollsRiddleRegWallContentBlockerDialogView = blockerView;
  }

  public static PollsRiddleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.polls_riddle, parent, false);
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.polls_riddle_web_view;
      CmpAwareWebView webView = (CmpAwareWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.polls_riddle_container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.polls_riddle_blocker_view;
      // The cast is checked only at runtime. A view of another type under this id throws
      // ClassCastException rather than the missing-id error.
      RegWallContentBlockerDialogView blockerView =
          (RegWallContentBlockerDialogView) ViewBindings.findChildViewById(rootView, id);
      if (blockerView == null) {
        break missingId;
      }

      return new PollsRiddleBinding((FrameLayout) rootView, webView, container, blockerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

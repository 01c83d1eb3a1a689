/*
 * Binds the share bottom sheet layout: a LinearLayout root holding a cancel text, a recycler view
 * of share options, a header text and a copy text. inflate builds the layout detached, adds it to
 * the parent only when asked and hands the root to bind. bind looks up the four children in order
 * and either returns the binding or throws, naming the first absent one.
 */
package ch.blick.news.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class FragmentShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView cancelText;

  @NonNull public final RecyclerView shareOptions;

  @NonNull public final TextView headerText;

  @NonNull public final TextView shareBottomSheetDialogCopyTxt;

  public FragmentShareBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull RecyclerView shareOptions,
      @NonNull TextView headerText, @NonNull TextView shareBottomSheetDialogCopyTxt) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.shareOptions = shareOptions;
    this.headerText = headerText;
    this.shareBottomSheetDialogCopyTxt = shareBottomSheetDialogCopyTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here as long as attachToParent is false; in that case the inflated root
    // gets no layout parameters from a parent.
    View root = inflater.inflate(R.layout.fragment_share_bottom_sheet, parent, false);
    // Only this branch touches parent, so a null parent combined with true throws here before any
    // binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides what is reported: if both cancelText and headerText are missing, only
      // cancelText is named.
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.shareOptions;
      RecyclerView shareOptions = ViewBindings.findChildViewById(rootView, id);
      if (shareOptions == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      // Checked last, so this id is reported only when the three views before it were all found.
      id = R.id.shareBottomSheetDialogCopyTxt;
      TextView shareBottomSheetDialogCopyTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomSheetDialogCopyTxt == null) {
        break missingId;
      }
      // The binding is constructed only after every lookup succeeded, so none of its public fields
      // is ever null.
      return new FragmentShareBottomSheetBinding((LinearLayout) rootView, cancelText, shareOptions, headerText,
          shareBottomSheetDialogCopyTxt);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

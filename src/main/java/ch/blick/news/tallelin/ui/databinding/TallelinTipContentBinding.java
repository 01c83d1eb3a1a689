package ch.blick.news.tallelin.ui.databinding;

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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout tallelin_tip_content: holds the views that its callers use.
 */
public final class TallelinTipContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText contentTipDescriptionTextInputEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView contentTipMaximumMediaCountTextView;

  private TallelinTipContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText contentTipDescriptionTextInputEditText,
      @NonNull RecyclerView recyclerView,
      @NonNull TextInputLayout inputLayout,
      @NonNull TextView contentTipMaximumMediaCountTextView) {
    this.rootView = rootView;
    this.contentTipDescriptionTextInputEditText = contentTipDescriptionTextInputEditText;
    this.recyclerView = recyclerView;
    this.inputLayout = inputLayout;
    this.contentTipMaximumMediaCountTextView = contentTipMaximumMediaCountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TallelinTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tallelin_tip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TallelinTipContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTipDescriptionTextInputEditText;
      TextInputEditText contentTipDescriptionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentTipDescriptionTextInputEditText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.contentTipMaximumMediaCountTextView;
      TextView contentTipMaximumMediaCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTipMaximumMediaCountTextView == null) {
        break missingId;
      }

      return new TallelinTipContentBinding((LinearLayout) rootView, contentTipDescriptionTextInputEditText, recyclerView, inputLayout, contentTipMaximumMediaCountTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

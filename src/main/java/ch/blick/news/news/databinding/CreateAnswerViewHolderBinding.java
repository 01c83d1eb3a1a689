package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout create_answer_view_holder: holds the views that its callers use.
 */
public final class CreateAnswerViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText createAnswerText;

  @NonNull
  public final TextView createAnswerCancel;

  @NonNull
  public final TextView createAnswerHeader;

  @NonNull
  public final MaterialButton createAnswerSubmit;

  @NonNull
  public final TextView createAnswerUserName;

  @NonNull
  public final TextView createAnswerFaq;

  @NonNull
  public final View createAnswerExpandedView;

  @NonNull
  public final TextView createAnswerCharsLeft;

  private CreateAnswerViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText createAnswerText,
      @NonNull TextView createAnswerCancel,
      @NonNull TextView createAnswerHeader,
      @NonNull MaterialButton createAnswerSubmit,
      @NonNull TextView createAnswerUserName,
      @NonNull TextView createAnswerFaq,
      @NonNull View createAnswerExpandedView,
      @NonNull TextView createAnswerCharsLeft) {
    this.rootView = rootView;
    this.createAnswerText = createAnswerText;
    this.createAnswerCancel = createAnswerCancel;
    this.createAnswerHeader = createAnswerHeader;
    this.createAnswerSubmit = createAnswerSubmit;
    this.createAnswerUserName = createAnswerUserName;
    this.createAnswerFaq = createAnswerFaq;
    this.createAnswerExpandedView = createAnswerExpandedView;
    this.createAnswerCharsLeft = createAnswerCharsLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAnswerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_answer_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAnswerViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.createAnswerText;
      EditText createAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerText == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView createAnswerCancel = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerCancel == null) {
        break missingId;
      }

      id = R.id.answerInput;
      TextView createAnswerHeader = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerHeader == null) {
        break missingId;
      }

      id = R.id.createAnswerSubmit;
      MaterialButton createAnswerSubmit = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerSubmit == null) {
        break missingId;
      }

      id = R.id.createAnswerUserName;
      TextView createAnswerUserName = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerUserName == null) {
        break missingId;
      }

      id = R.id.createAnswerFaq;
      TextView createAnswerFaq = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerFaq == null) {
        break missingId;
      }

      id = R.id.createAnswerExpandedView;
      View createAnswerExpandedView = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerExpandedView == null) {
        break missingId;
      }

      id = R.id.createAnswerCharsLeft;
      TextView createAnswerCharsLeft = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerCharsLeft == null) {
        break missingId;
      }

      return new CreateAnswerViewHolderBinding((LinearLayout) rootView, createAnswerText, createAnswerCancel, createAnswerHeader, createAnswerSubmit, createAnswerUserName, createAnswerFaq, createAnswerExpandedView, createAnswerCharsLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

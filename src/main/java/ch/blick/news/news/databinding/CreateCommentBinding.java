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
 * View binding for layout create_comment: holds the views that its callers use.
 */
public final class CreateCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText createCommentText;

  @NonNull
  public final TextView createCommentHeaderTitle;

  @NonNull
  public final TextView createCommentAction;

  @NonNull
  public final MaterialButton createCommentSubmit;

  @NonNull
  public final TextView createCommentCharsLeft;

  @NonNull
  public final View createCommentExpandedView;

  @NonNull
  public final TextView createCommentUserName;

  @NonNull
  public final TextView createCommentFaq;

  private CreateCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText createCommentText,
      @NonNull TextView createCommentHeaderTitle,
      @NonNull TextView createCommentAction,
      @NonNull MaterialButton createCommentSubmit,
      @NonNull TextView createCommentCharsLeft,
      @NonNull View createCommentExpandedView,
      @NonNull TextView createCommentUserName,
      @NonNull TextView createCommentFaq) {
    this.rootView = rootView;
    this.createCommentText = createCommentText;
    this.createCommentHeaderTitle = createCommentHeaderTitle;
    this.createCommentAction = createCommentAction;
    this.createCommentSubmit = createCommentSubmit;
    this.createCommentCharsLeft = createCommentCharsLeft;
    this.createCommentExpandedView = createCommentExpandedView;
    this.createCommentUserName = createCommentUserName;
    this.createCommentFaq = createCommentFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.createCommentText;
      EditText createCommentText = ViewBindings.findChildViewById(rootView, id);
      if (createCommentText == null) {
        break missingId;
      }

      id = R.id.writeCommentLayout;
      TextView createCommentHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (createCommentHeaderTitle == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView createCommentAction = ViewBindings.findChildViewById(rootView, id);
      if (createCommentAction == null) {
        break missingId;
      }

      id = R.id.createCommentSubmit;
      MaterialButton createCommentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (createCommentSubmit == null) {
        break missingId;
      }

      id = R.id.createCommentCharsLeft;
      TextView createCommentCharsLeft = ViewBindings.findChildViewById(rootView, id);
      if (createCommentCharsLeft == null) {
        break missingId;
      }

      id = R.id.createCommentExpandedView;
      View createCommentExpandedView = ViewBindings.findChildViewById(rootView, id);
      if (createCommentExpandedView == null) {
        break missingId;
      }

      id = R.id.createCommentUserName;
      TextView createCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (createCommentUserName == null) {
        break missingId;
      }

      id = R.id.createCommentFaq;
      TextView createCommentFaq = ViewBindings.findChildViewById(rootView, id);
      if (createCommentFaq == null) {
        break missingId;
      }

      return new CreateCommentBinding((LinearLayout) rootView, createCommentText, createCommentHeaderTitle, createCommentAction, createCommentSubmit, createCommentCharsLeft, createCommentExpandedView, createCommentUserName, createCommentFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout ai_article_questions_error: holds the views that its callers use.
 */
public final class AiArticleQuestionsErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiArticleQuestionsErrorCloseImage;

  @NonNull
  public final TextView aiArticleQuestionsErrorTitle;

  @NonNull
  public final MaterialButton aiArticleQuestionsErrorRetryButton;

  @NonNull
  public final TextView aiArticleQuestionsErrorMoreInfo;

  public AiArticleQuestionsErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiArticleQuestionsErrorCloseImage, @NonNull TextView aiArticleQuestionsErrorTitle, @NonNull MaterialButton aiArticleQuestionsErrorRetryButton, @NonNull TextView aiArticleQuestionsErrorMoreInfo) {
    this.rootView = rootView;
    this.aiArticleQuestionsErrorCloseImage = aiArticleQuestionsErrorCloseImage;
    this.aiArticleQuestionsErrorTitle = aiArticleQuestionsErrorTitle;
    this.aiArticleQuestionsErrorRetryButton = aiArticleQuestionsErrorRetryButton;
    this.aiArticleQuestionsErrorMoreInfo = aiArticleQuestionsErrorMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArticleQuestionsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArticleQuestionsErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_article_questions_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArticleQuestionsErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_article_questions_error_close_image;
      ImageView aiArticleQuestionsErrorCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsErrorCloseImage == null) {
        break missingId;
      }

      id = R.id.ai_article_questions_error_title;
      TextView aiArticleQuestionsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsErrorTitle == null) {
        break missingId;
      }

      id = R.id.ai_article_questions_error_retry_button;
      MaterialButton aiArticleQuestionsErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsErrorRetryButton == null) {
        break missingId;
      }

      id = R.id.ai_article_questions_error_more_info;
      TextView aiArticleQuestionsErrorMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsErrorMoreInfo == null) {
        break missingId;
      }

      return new AiArticleQuestionsErrorBinding((LinearLayout) rootView, aiArticleQuestionsErrorCloseImage, aiArticleQuestionsErrorTitle, aiArticleQuestionsErrorRetryButton, aiArticleQuestionsErrorMoreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

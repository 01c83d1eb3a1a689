package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * View binding for layout ai_article_questions_error: holds the views that its callers use.
 */
public final class AiArticleQuestionsErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AiArticleQuestionsErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArticleQuestionsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_article_questions_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArticleQuestionsErrorBinding bind(@NonNull View rootView) {
    return new AiArticleQuestionsErrorBinding((LinearLayout) rootView);
  }
}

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
 * View binding for layout ai_article_questions_answer: holds the views that its callers use.
 */
public final class AiArticleQuestionsAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AiArticleQuestionsAnswerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArticleQuestionsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_article_questions_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArticleQuestionsAnswerBinding bind(@NonNull View rootView) {
    return new AiArticleQuestionsAnswerBinding((LinearLayout) rootView);
  }
}

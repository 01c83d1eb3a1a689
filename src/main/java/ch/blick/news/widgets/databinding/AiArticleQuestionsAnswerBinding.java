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
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView;

/**
 * View binding for layout ai_article_questions_answer: holds the views that its callers use.
 */
public final class AiArticleQuestionsAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiArticleQuestionsAnswerCloseImage;

  @NonNull
  public final TextView aiArticleQuestionsAnswerQuestion;

  @NonNull
  public final TextView aiArticleQuestionsAnswerMoreInfo;

  @NonNull
  public final TextView aiArticleQuestionsAnswerText;

  @NonNull
  public final ArticleCarouselView aiArticleQuestionsAnswerArticleCarousel;

  public AiArticleQuestionsAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiArticleQuestionsAnswerCloseImage, @NonNull TextView aiArticleQuestionsAnswerQuestion, @NonNull TextView aiArticleQuestionsAnswerMoreInfo, @NonNull TextView aiArticleQuestionsAnswerText, @NonNull ArticleCarouselView aiArticleQuestionsAnswerArticleCarousel) {
    this.rootView = rootView;
    this.aiArticleQuestionsAnswerCloseImage = aiArticleQuestionsAnswerCloseImage;
    this.aiArticleQuestionsAnswerQuestion = aiArticleQuestionsAnswerQuestion;
    this.aiArticleQuestionsAnswerMoreInfo = aiArticleQuestionsAnswerMoreInfo;
    this.aiArticleQuestionsAnswerText = aiArticleQuestionsAnswerText;
    this.aiArticleQuestionsAnswerArticleCarousel = aiArticleQuestionsAnswerArticleCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArticleQuestionsAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArticleQuestionsAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_article_questions_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArticleQuestionsAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_article_questions_answer_close_image;
      ImageView aiArticleQuestionsAnswerCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsAnswerCloseImage == null) {
        break missingId;
      }

      id = R.id.ai_article_questions_answer_question;
      TextView aiArticleQuestionsAnswerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsAnswerQuestion == null) {
        break missingId;
      }

      id = R.id.ai_article_questions_answer_more_info;
      TextView aiArticleQuestionsAnswerMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsAnswerMoreInfo == null) {
        break missingId;
      }

      id = R.id.ai_article_questions_answer_text;
      TextView aiArticleQuestionsAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsAnswerText == null) {
        break missingId;
      }

      id = R.id.ai_article_questions_answer_article_carousel;
      ArticleCarouselView aiArticleQuestionsAnswerArticleCarousel = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsAnswerArticleCarousel == null) {
        break missingId;
      }

      return new AiArticleQuestionsAnswerBinding((LinearLayout) rootView, aiArticleQuestionsAnswerCloseImage, aiArticleQuestionsAnswerQuestion, aiArticleQuestionsAnswerMoreInfo, aiArticleQuestionsAnswerText, aiArticleQuestionsAnswerArticleCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

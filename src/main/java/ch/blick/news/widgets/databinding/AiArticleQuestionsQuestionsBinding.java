/*
 * Inflates the questions layout and binds its title TextView and the LinearLayout that holds the
 * questions. The one-argument inflate delegates with no parent and no attaching; the
 * three-argument form can add the new view to parent itself. Both end in bind, which looks up the
 * title, then the container, and fails on the first absent one.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout ai_article_questions_questions: holds the views that its callers use.
 */
public final class AiArticleQuestionsQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiArticleQuestionsQuestionsTitle;

  @NonNull
  public final LinearLayout aiArticleQuestionsQuestionsContainer;

  public AiArticleQuestionsQuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aiArticleQuestionsQuestionsTitle, @NonNull LinearLayout aiArticleQuestionsQuestionsContainer) {
    this.rootView = rootView;
    this.aiArticleQuestionsQuestionsTitle = aiArticleQuestionsQuestionsTitle;
    this.aiArticleQuestionsQuestionsContainer = aiArticleQuestionsQuestionsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArticleQuestionsQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters from. The root's
    // layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArticleQuestionsQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.ai_article_questions_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArticleQuestionsQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // If the title exists and the container is missing, id is
    // R.id.ai_article_questions_questions_container when the break lands, and that name goes into
    // the message.
    missingId: {
      id = R.id.ai_article_questions_questions_title;
      TextView aiArticleQuestionsQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsQuestionsTitle == null) {
        break missingId;
      }

      id = R.id.ai_article_questions_questions_container;
      LinearLayout aiArticleQuestionsQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiArticleQuestionsQuestionsContainer == null) {
        break missingId;
      }

      return new AiArticleQuestionsQuestionsBinding((ConstraintLayout) rootView, aiArticleQuestionsQuestionsTitle, aiArticleQuestionsQuestionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ch.blick.news.widgets.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields or constructor; the class body is empty.
 */
public final class AiArticleQuestionsLoadingBinding implements ViewBinding {
}

package ch.blick.news.topic.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view fields; only the ViewBinding type is declared.
 */
public final class TopicFollowedAddButtonBinding implements ViewBinding {
}

package ch.blick.news.topic.ui.content

import ch.blick.news.base.ui.ReleasableView

/**
 * Common type of the list and tabs content views that TopicContentViewFactory creates.
 */
interface TopicContentView : ReleasableView {

    /**
     * checks if the view is released.
     *
     * @return [Boolean] `true` if the view is released; `false` otherwise.
     */
    fun isReleased(): Boolean
}

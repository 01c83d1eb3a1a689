package ch.blick.news.news.commenting.ui.comment.create

import ch.blick.news.news.commenting.ui.CommentingEvent

/**
 * Interface used for propagating events occurred in a CreateComment view.
 * Meaning, these events will occur when people click within CreateComment views, and we want other view models / controllers to react to that.
 */
interface CommentCreateViewEvent : CommentingEvent

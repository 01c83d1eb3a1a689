/*
 * Contract for commenting list items, separating identity checks from content equality checks.
 */
package ch.blick.news.news.commenting.ui

interface CommentingItemViewModel {
    fun isSameItem(another: CommentingItemViewModel): Boolean
    fun hasSameContent(another: CommentingItemViewModel): Boolean
}

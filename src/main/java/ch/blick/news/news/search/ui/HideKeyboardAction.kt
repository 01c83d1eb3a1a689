/*
 * Singleton search view-model action with no data; its type alone carries the meaning.
 */
package ch.blick.news.news.search.ui

object HideKeyboardAction : SearchViewModelAction

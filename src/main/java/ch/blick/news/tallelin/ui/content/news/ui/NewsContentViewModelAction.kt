/*
 * Sealed base type, so a when over its subclasses can list every case.
 */
package ch.blick.news.tallelin.ui.content.news.ui

sealed class NewsContentViewModelAction

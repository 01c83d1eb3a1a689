/*
 * Tells the view to release its resources once item subscriptions are disposed.
 */
package ch.blick.news.seldato.ui.recommendations

object ReleaseResourcesAction : RecommendationsViewModelAction

/*
 * Commands that switch which version of an article's content is shown.
 */
package ch.blick.news.news.interfaces

interface BlickPlusContentViewModel {
    fun showFullArticle()
    fun showArticleWithoutFenteno()
    fun showArticleWithoutSubscriptionRequiredWidgets()
}

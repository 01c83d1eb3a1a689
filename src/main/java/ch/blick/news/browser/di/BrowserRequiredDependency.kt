/*
 * Supplies the URL that the browser module injects into its view model.
 */
package ch.blick.news.browser.di

interface BrowserRequiredDependency {
    val url: String
}

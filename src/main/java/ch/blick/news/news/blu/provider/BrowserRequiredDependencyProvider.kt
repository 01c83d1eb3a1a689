package ch.blick.news.news.blu.provider

import ch.blick.news.browser.di.BrowserRequiredDependency
import ch.blick.news.news.interfaces.NewsConfiguration

/**
 * The browser's dependency carries the custom user agent suffix of the news configuration; the in-app
 * browser view model takes it as its first argument.
 */
class BrowserRequiredDependencyProvider(private val newsConfiguration: NewsConfiguration) {

    fun provide(): BrowserRequiredDependency = object : BrowserRequiredDependency {
        override val url: String = newsConfiguration.browser.userAgent
    }
}

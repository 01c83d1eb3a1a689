/*
 * Creates the news module on first access, then reuses that instance.
 */
package ch.blick.news.news

import ch.blick.news.news.di.provideNewsModule

object News {
    private fun createNewsModule() = provideNewsModule()

    val module by lazy {
        createNewsModule()
    }
}

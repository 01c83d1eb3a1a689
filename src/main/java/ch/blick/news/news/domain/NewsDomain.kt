/*
 * Exposes the news domain Koin module, building it once and then reusing it.
 */
package ch.blick.news.news.domain

import ch.blick.news.news.domain.di.provideNewsDomainModule

public object NewsDomain {

    /**
     * The lazy delegate builds the module on the first getModule call, and later calls get the
     * same instance.
     */
    private val module = lazy { provideNewsDomainModule() }

    public fun getModule() = module.value
}

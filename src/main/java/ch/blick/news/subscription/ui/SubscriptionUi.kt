/*
 * Hands out one lazily built subscription UI module, created on the first createModule call and
 * reused afterwards.
 */
package ch.blick.news.subscription.ui

import ch.blick.news.subscription.ui.di.provideSubscriptionUiModule

object SubscriptionUi {
    private val module by lazy(::buildModule)

    fun createModule() =
        module

    private fun buildModule() =
        provideSubscriptionUiModule()
}

/*
 * Exposes the subscription data Koin module, building it on first access and reusing it afterward.
 */
package ch.blick.news.subscription.data

import ch.blick.news.subscription.data.di.provideSubscriptionDataModule
import org.koin.core.module.Module

object SubscriptionData {

    private val moduleLazy = lazy { loadModule() }

    val module: Module
        get() = moduleLazy.value

    private fun loadModule(): Module = provideSubscriptionDataModule()
}

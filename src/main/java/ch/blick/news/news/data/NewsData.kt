/*
 * Exposes the news data Koin module, created on the first read of module and returned as that same
 * instance afterward.
 */
package ch.blick.news.news.data

import ch.blick.news.news.data.di.createNewsDataModule
import org.koin.core.module.Module

object NewsData {
    private fun createModule(): Module {
        return createNewsDataModule()
    }

    val module: Module
        get() = moduleDelegate.value

    private val moduleDelegate = lazy {
        createModule()
    }
}

/*
 * Holds the error kinds the sport UI distinguishes and a Koin module that is built only on first
 * read of module.
 */
package ch.blick.news.sport.ui

import ch.blick.news.sport.ui.di.provideSportUiModule
import org.koin.core.module.Module

object SportUi {
    sealed interface Error {
        data object NoData : Error
        data object Network : Error
    }

    /**
     * The default lazy mode is synchronized, so concurrent first reads still build the module
     * once.
     */
    private val moduleLazy = lazy { buildModule() }

    private fun buildModule(): Module = provideSportUiModule()
    val module: Module
        get() = moduleLazy.value
}

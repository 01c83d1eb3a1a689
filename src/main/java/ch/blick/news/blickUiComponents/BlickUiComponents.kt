/*
 * Hands out this library's Koin module, built once on first request and then shared by every
 * caller.
 */
package ch.blick.news.blickUiComponents

import ch.blick.news.blickUiComponents.di.blickUiComponentsModule
import org.koin.core.module.Module

public object BlickUiComponents {
    private val koinModule: Lazy<Module> = lazy { blickUiComponentsModule() }

    public fun getKoinModule(): Module {
        return koinModule.value
    }
}

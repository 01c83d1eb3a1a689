/*
 * Builds the widgets Koin module on the first getModule call and returns that same instance on
 * every later call.
 */
package ch.blick.news.widgets

import ch.blick.news.widgets.di.provideWidgetsModule
import org.koin.core.module.Module

object Widgets {

    private val moduleLazy = lazy {
        createModule()
    }

    fun getModule(): Module = moduleLazy.value

    private fun createModule(): Module = provideWidgetsModule()

}

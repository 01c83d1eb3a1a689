/*
 * Exposes the UI Koin module, which is built on first access and then reused.
 */
package ch.blick.news.cydevo.ui

import ch.blick.news.cydevo.ui.di.provideCydeVoUiModule
import org.koin.core.module.Module

object CydeVoUi {

    val module: Module by lazy {
        provideCydeVoUiModule()
    }
}

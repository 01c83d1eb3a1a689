package ch.blick.news.cydevo.data

import ch.blick.news.cydevo.data.di.provideCydeVoDataModule
import org.koin.core.module.Module

/**
 * The module on the data layer in the clean architecture
 * for Bites integration. All optimization and logic should be implemented
 * either on domain or data layer, presentation layer should
 * provide only the data for the views.
 */
object CydeVoData {
    /**
     * Gets or creates the singleton instance of the module.
     */
    val module: Module by lazy { provideCydeVoDataModule() }
}

/*
 * Builds the domain Koin module lazily on the first getModule call, then returns that same
 * instance every time after.
 */
package ch.blick.news.cydevo.domain

import ch.blick.news.cydevo.domain.di.provideCydeVoDomainModule
import org.koin.core.module.Module

object CydeVoDomain {

    private val koinModuleLazy: Lazy<Module> = lazy(::createModule)

    private fun createModule(): Module {
        return provideCydeVoDomainModule()
    }

    fun getModule(): Module {
        return koinModuleLazy.value
    }
}

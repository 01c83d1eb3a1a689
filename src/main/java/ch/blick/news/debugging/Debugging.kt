/*
 * Exposes a lazily built Koin module for debugging and a hook that resolves the performance
 * initializer from the global Koin container and runs it.
 */
package ch.blick.news.debugging

import ch.blick.news.base.configuration.enums.Environment
import ch.blick.news.debugging.di.provideDebuggingModule
import ch.blick.news.debugging.firebasePerformance.FirebasePerformanceInitializer
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

object Debugging {

    interface RequiredDependency {
        val isDebug: Boolean
        val environment: Environment
    }

    private val moduleLazy = lazy { buildModule() }

    private fun buildModule() = provideDebuggingModule()

    val module: Module get() = moduleLazy.value

    /**
     * Koin must already be started with this module loaded, or the lookup fails.
     */
    fun initPerformance() {
        KoinJavaComponent.getKoin().get<FirebasePerformanceInitializer>()
            .initialize()
    }
}

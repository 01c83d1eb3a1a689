/*
 * Builds the Koin module that wires Firebase Performance. It pulls in the base and networking
 * modules, then registers the FirebasePerformance instance, the initializer and the OkHttp
 * interceptor as factories whose constructor arguments Koin resolves from the same graph.
 */
package ch.blick.news.debugging.di

import ch.blick.news.base.Base
import ch.blick.news.debugging.firebasePerformance.FirebasePerformanceInitializer
import ch.blick.news.debugging.firebasePerformance.FirebasePerformanceOkHttpInterceptor
import ch.blick.news.networking.Networking
import com.google.firebase.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.performance
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun provideDebuggingModule() = module { configureModule(this) }

private fun configureModule(module: Module) {
    module.run {
        includes(
            Base.module,
            Networking.module,
        )

        factory { createFirebasePerformance(this, it) }
        factoryOf(::FirebasePerformanceInitializer)
        factoryOf(::FirebasePerformanceOkHttpInterceptor)
    }
}

/**
 * Although this is registered as a factory, Firebase.performance returns the SDK's shared
 * instance.
 */
private fun createFirebasePerformance(scope: Scope, holder: ParametersHolder): FirebasePerformance = Firebase.performance

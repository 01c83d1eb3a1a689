package app.support

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

// Helpers for Koin definitions declared outside the module DSL.
object AppHelpers {
    /**
     * Wraps the definition in a factory and indexes it under its primary type in the module, as
     * the module DSL's factory does.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T> createFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }
}

package app.support

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.scope.Scope

// Shared helpers for interpolation, Koin lookups and definitions, and string building.
object AppHelpers {
    @JvmStatic
    fun scaleAndOffset(endValue: Float, startValue: Float, fraction: Float, offset: Float): Float =
        (endValue - startValue) * fraction + offset

    @JvmStatic
    fun requireNull(value: Any?) {
        require(value == null)
    }

    @JvmStatic
    fun concatWithLong(value: Long, prefix: String, suffix: String): String = prefix + value + suffix

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun getKoinScope(component: KoinComponent): Scope = component.getKoin().scopeRegistry.rootScope

    @JvmStatic
    fun readAttachFlag(event: AttachStateChangedEvent<*>, name: String): Boolean {
        requireNotNull(event) { name }
        return event.isAttached
    }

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

/*
 * Creates a deferred WidgetCoordinator lookup: the factory resolves nothing, and each invocation
 * of the result asks Koin again.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameters go unchanged to Scope.get, so a missing definition throws when the
 * lambda runs. The OptIn covers internal scopeRegistry use.
 */
@OptIn(KoinInternalApi::class)
@Suppress("FunctionName", "UNCHECKED_CAST")
private inline fun <reified T : KoinComponent> InjectWidgetCoordinator(
  component: T,
  qualifier: Qualifier? = null,
  noinline parameters: (() -> ParametersHolder)? = null,
): () -> WidgetCoordinator = {
  // Resolved on each call from the component's own scope, or the Koin scope otherwise
  (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
    .get(qualifier, parameters)
}

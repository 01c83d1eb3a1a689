/*
 * Builds a lazy FentenoPresentationProvider lookup: calling this resolves nothing, and each call
 * of the returned function runs a fresh Koin get.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified definition, and a missing one throws only when the
 * lambda runs. OptIn covers the internal scopeRegistry.
 */
@OptIn(KoinInternalApi::class)
@Suppress("FunctionName", "UNCHECKED_CAST")
private inline fun <reified T : KoinComponent> InjectFentenoPresentationProvider(
  component: T,
  qualifier: Qualifier? = null,
  noinline parameters: (() -> ParametersHolder)? = null,
): () -> FentenoPresentationProvider = {
  // Resolved on each call from the component's own scope, or the Koin scope otherwise
  (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
    .get(qualifier, parameters)
}

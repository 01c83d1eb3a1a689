/*
 * Returns a deferred FentenoController lookup: nothing is resolved when this runs, only when the
 * returned function is invoked.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.blu.controller.fenteno.FentenoController
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A missing definition throws at invocation time. OptIn covers the internal scopeRegistry access,
 * and qualifier and parameters pass unchanged to get.
 */
@OptIn(KoinInternalApi::class)
@Suppress("FunctionName", "UNCHECKED_CAST")
private inline fun <reified T : KoinComponent> InjectFentenoController(
  component: T,
  qualifier: Qualifier? = null,
  noinline parameters: (() -> ParametersHolder)? = null,
): () -> FentenoController = {
  // Resolved on each call from the component's own scope, or the Koin scope otherwise
  (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
    .get(qualifier, parameters)
}

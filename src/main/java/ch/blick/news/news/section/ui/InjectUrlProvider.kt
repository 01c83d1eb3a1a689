/*
 * Produces a function that fetches a UrlProvider from Koin on each call rather than once, so
 * nothing is resolved at creation.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.domain.provider.UrlProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * parameters is noinline because the returned lambda captures it. The internal rootScope access
 * needs the OptIn, and missing definitions throw on invocation.
 */
@OptIn(KoinInternalApi::class)
@Suppress("FunctionName", "UNCHECKED_CAST")
private inline fun <reified T : KoinComponent> InjectUrlProvider(
  component: T,
  qualifier: Qualifier? = null,
  noinline parameters: (() -> ParametersHolder)? = null,
): () -> UrlProvider = {
  // Resolved on each call from the component's own scope, or the Koin scope otherwise
  (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
    .get(qualifier, parameters)
}

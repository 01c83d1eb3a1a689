/*
 * Resolves a FentenoPresentationProvider from Koin each time it is invoked, passing the stored
 * qualifier and parameter definition to the lookup unchanged.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class FentenoPresentationProviderInjector(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: ParametersDefinition?
) : () -> FentenoPresentationProvider {
	override fun invoke(): FentenoPresentationProvider {
		// A scoped component resolves from its own scope; any other component falls back to the
		// root scope, reached through scopeRegistry, which is why the class opts in to
		// KoinInternalApi.
		val scope = when (component) {
			is KoinScopeComponent -> component.scope
			else -> component.getKoin().scopeRegistry.rootScope
		}
		// Koin throws here when no matching definition exists.
		return scope.get(
			FentenoPresentationProvider::class,
			qualifier,
			function
		)
	}
}

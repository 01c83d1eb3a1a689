/*
 * Resolves a WidgetCoordinator from Koin on every invocation, passing the stored qualifier and
 * parameter definition to the lookup.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class WidgetCoordinatorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> WidgetCoordinator {
	override fun invoke(): WidgetCoordinator {
		// A scoped component uses its own scope; any other component falls back to the root scope,
		// reached through the internal scopeRegistry.
		val scope = when (component) {
			is KoinScopeComponent -> component.scope
			else -> component.getKoin().scopeRegistry.rootScope
		}
		return scope.get(
			WidgetCoordinator::class,
			qualifier,
			function
		)
	}
}

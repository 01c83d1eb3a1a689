/*
 * Resolves a WidgetCoordinator from Koin on every call, in the component's own scope if it is a
 * KoinScopeComponent, else in AppHelpers.getKoinScope's scope.
 */
package ch.blick.news.news.article.ui

import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.support.AppHelpers

class WidgetCoordinatorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> WidgetCoordinator? {
    /**
     * The function type allows null, but this override returns non-null, and Koin's get throws
     * when no definition matches instead of returning null.
     */
    override fun invoke(): WidgetCoordinator =
        (if (component is KoinScopeComponent) component.scope else AppHelpers.getKoinScope(component)).get(
            qualifier = qualifier,
            parameters = parameters
        )
}

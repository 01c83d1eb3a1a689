/*
 * Resolves a FentenoController from Koin on every call, using the component's own scope if it is a
 * KoinScopeComponent, else the scope from AppHelpers.getKoinScope.
 */
package ch.blick.news.news.article.ui

import ch.blick.news.news.blu.controller.fenteno.FentenoController
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.support.AppHelpers

class FentenoControllerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FentenoController {
    /**
     * Qualifier and parameters pass through unchanged, and nothing is cached here, so each invoke
     * does a fresh lookup.
     */
    override fun invoke(): FentenoController =
        (if (component is KoinScopeComponent) component.scope else AppHelpers.getKoinScope(component)).get(
            qualifier = qualifier,
            parameters = parameters
        )
}

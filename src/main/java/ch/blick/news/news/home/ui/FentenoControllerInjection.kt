/*
 * Resolves a FentenoController from Koin on each invocation and passes the optional qualifier and
 * parameter supplier through unchanged; a component with no scope of its own falls back to the
 * root scope.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.blu.controller.fenteno.FentenoController
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in permits reading the registry's root scope directly.
 */
@OptIn(KoinInternalApi::class)
class FentenoControllerInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<FentenoController> {
    // Uses the component's own scope when it has one.
    override fun invoke(): FentenoController =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            FentenoController::class,
            qualifier,
            function
        )
}

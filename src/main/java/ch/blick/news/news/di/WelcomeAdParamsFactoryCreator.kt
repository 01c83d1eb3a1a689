/*
 * Returns a new WelcomeAdParamsFactory on each invoke, taking nothing from the Koin scope or the
 * passed parameters.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.factory.WelcomeAdParamsFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WelcomeAdParamsFactoryCreator : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        WelcomeAdParamsFactory()
}

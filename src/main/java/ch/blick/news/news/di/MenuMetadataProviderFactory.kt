/*
 * Returns a new MenuMetadataProvider on each invoke, built without any dependency from the scope
 * or parameters.
 */
package ch.blick.news.news.di

import ch.blick.news.news.menu.tracking.blu.MenuMetadataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MenuMetadataProviderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        MenuMetadataProvider()
}

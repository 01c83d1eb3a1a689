/*
 * Supplies a RecipeSpacingProvider built from the ResourcesProvider in the Koin scope. Unlike the
 * RalraFen factories it has no other collaborators, and the passed parameters are ignored.
 */
package ch.blick.news.news.di

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.ui.recyclerview.itemdecoration.recipe.RecipeSpacingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecipeSpacingProviderFactory : Function2<Scope, ParametersHolder, RecipeSpacingProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RecipeSpacingProvider {
        val resourcesProvider = scope.get<ResourcesProvider>()

        return RecipeSpacingProvider(resourcesProvider)
    }
}

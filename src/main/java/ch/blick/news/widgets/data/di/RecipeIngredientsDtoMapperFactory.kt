/*
 * Koin definition function that returns a new RecipeIngredientsDtoMapper on every invoke; no
 * dependency is resolved from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.recipe.RecipeIngredientsDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecipeIngredientsDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return RecipeIngredientsDtoMapper()
    }
}

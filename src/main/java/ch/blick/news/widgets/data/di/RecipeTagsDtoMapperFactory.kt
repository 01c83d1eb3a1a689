/*
 * Koin definition function that returns a new RecipeTagsDtoMapper on every invoke; the mapper
 * takes no constructor arguments.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.recipe.RecipeTagsDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecipeTagsDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return RecipeTagsDtoMapper()
    }
}

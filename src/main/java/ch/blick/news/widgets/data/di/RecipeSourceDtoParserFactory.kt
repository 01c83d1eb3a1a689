/*
 * Supplies Koin with a RecipeSourceDtoParser, built without resolving anything from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.recipe.RecipeSourceDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecipeSourceDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each call returns a new instance, typed only as Any.
        return RecipeSourceDtoParser()
    }
}

/*
 * Supplies Koin with a RecipeTagsDtoParser, built without any dependencies from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.recipe.RecipeTagsDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecipeTagsDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each call returns a new instance, typed only as Any.
        return RecipeTagsDtoParser()
    }
}

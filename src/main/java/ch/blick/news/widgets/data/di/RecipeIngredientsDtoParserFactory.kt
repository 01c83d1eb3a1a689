package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.recipe.RecipeIngredientsDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns a fresh RecipeIngredientsDtoParser per invoke and needs no scope
 * lookups.
 */
class RecipeIngredientsDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return RecipeIngredientsDtoParser()
    }
}

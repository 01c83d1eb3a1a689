package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.recipe.RecipeSourceDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition function that builds a new RecipeSourceDtoParser on each call, without
 * dependencies.
 */
class RecipeSourceDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return RecipeSourceDtoParser()
    }
}

/*
 * Koin-style factory function that constructs a new BlickPlusDtoParser on every invocation and
 * uses neither the scope nor the parameters.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.skeleton.dto.parser.BlickPlusDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BlickPlusDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return BlickPlusDtoParser()
    }
}

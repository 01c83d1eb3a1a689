/*
 * Koin factory function that returns a new argument-free QuoteDtoParser whenever Koin calls it.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.QuoteDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QuoteDtoParserFactory : (Scope, ParametersHolder) -> QuoteDtoParser {
    override fun invoke(scope: Scope, holder: ParametersHolder) = QuoteDtoParser()
}

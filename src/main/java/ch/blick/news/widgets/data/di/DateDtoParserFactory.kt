/*
 * Supplies Koin with a DateDtoParser, built without any dependencies from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.common.DateDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DateDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each call returns a new instance, typed only as Any.
        return DateDtoParser()
    }
}

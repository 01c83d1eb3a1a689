/*
 * Supplies Koin with a CommercialDtoParser, built without any dependencies from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommercialDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each call returns a new instance, typed only as Any.
        return CommercialDtoParser()
    }
}

/*
 * Supplies Koin with a LinkDtoParser, built without any dependencies from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LinkDtoParserFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each call returns a new instance, typed only as Any.
        return LinkDtoParser()
    }
}

/*
 * Wires a TeaserStandardHybridDtoParser from two other teaser parsers taken out of the same scope.
 * Both the horizontal and the ToI-middle parser must be resolvable there before this definition
 * can succeed.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHybridDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiMiddleDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TeaserStandardHybridDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Nothing from the parameters holder is passed on. The hybrid parser receives only the two
     * resolved parsers, returned as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = TeaserStandardHybridDtoParser(
        teaserStandardHorizontalDtoParser = scope.get<TeaserStandardHorizontalDtoParser>(),
        teaserToiMiddleDtoParser = scope.get<TeaserToiMiddleDtoParser>()
    )
}

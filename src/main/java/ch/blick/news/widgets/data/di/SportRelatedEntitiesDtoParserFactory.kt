/*
 * Builds a SportRelatedEntitiesDtoParser for Koin by resolving its image and link parsers from the
 * scope on each call. The parameters holder is ignored.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRelatedEntitiesDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportRelatedEntitiesDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        // Both parsers are looked up before construction, so a missing definition for either makes
        // Koin throw and no parser is built.
        val imageDtoParser = scope.get<ImageDtoParser>()
        val linkDtoParser = scope.get<LinkDtoParser>()
        return SportRelatedEntitiesDtoParser(imageDtoParser, linkDtoParser)
    }
}

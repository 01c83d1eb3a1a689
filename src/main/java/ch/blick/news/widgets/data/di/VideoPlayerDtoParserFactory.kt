package ch.blick.news.widgets.data.di

import ch.blick.news.ads.data.parser.IabCategoryDtoParser
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.parser.video.VideoPlayerDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a VideoPlayerDtoParser from an IabCategoryDtoParser in the ads package and an
 * ImageDtoParser, both resolved from the scope. Call parameters are unused, and a missing
 * definition makes the lookup throw.
 */
internal class VideoPlayerDtoParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = VideoPlayerDtoParser(
        iabCategoryDtoParser = scope.get<IabCategoryDtoParser>(),
        imageDtoParser = scope.get<ImageDtoParser>()
    )
}

package ch.blick.news.widgets.data.di

import ch.blick.news.ads.factory.GalviLinFactory
import ch.blick.news.widgets.data.mapper.ImageGalleryDtoMapper
import ch.blick.news.widgets.data.mapper.ImageSingleDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageGalleryDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Arguments go by position, ImageSingleDtoMapper then GalviLinFactory, and both resolve
        // from the scope. Koin throws if either is undefined.
        return ImageGalleryDtoMapper(
            scope.get<ImageSingleDtoMapper>(),
            scope.get<GalviLinFactory>()
        )
    }
}

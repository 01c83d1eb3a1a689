/*
 * Builds the Koin module for images: DTO parsers and mappers, request mappers, a URL provider and
 * a Coil image loader that runs on its own OkHttp client. A qualified factory makes the client
 * builder, and a qualified singleton builds the client from it once. The loader's network fetcher
 * pulls that client lazily, and the app-level loader wrapper is a singleton on top of the Coil
 * loader.
 */
package ch.blick.news.image.di

import android.content.Context
import ch.blick.news.base.Base
import ch.blick.news.debugging.Debugging
import ch.blick.news.image.blu.provider.ImageUrlProvider
import ch.blick.news.image.data.dto.mapper.ImageCropDtoMapper
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.data.dto.parser.ImageCropDtoParser
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.image.loader.interceptor.MimeTypeHeaderInterceptor
import ch.blick.news.image.loader.mapper.ImageRequestMapper
import ch.blick.news.image.loader.mapper.ImageRequestTargetMapper
import ch.blick.news.networking.Networking
import coil3.ImageLoader
import coil3.Uri
import coil3.network.cachecontrol.CacheControlCacheStrategy
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.allowHardware
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ch.blick.news.image.loader.ImageLoader as NewsImageLoader

public fun provideImageModule(): Module {
    return module {
        includes(
            Base.module,
            Debugging.module,
            Networking.module,
        )
        factoryOf(::ImageUrlProvider)

        factoryOf(::ImageCropDtoMapper)
        factoryOf(::ImageCropDtoParser)

        factoryOf(::ImageDtoMapper)
        factoryOf(::ImageDtoParser)

        // Factory, so each lookup gets a fresh builder. In OkHttp, network interceptors run in the
        // order added, so logging sees each request after the MIME-type interceptor has passed it
        // on.
        factory(named(Qualifiers.IMAGE_OK_HTTP_CLIENT_BUILDER)) {
            OkHttpClient.Builder()
                .addNetworkInterceptor(MimeTypeHeaderInterceptor())
                .addNetworkInterceptor(get<HttpLoggingInterceptor>())
        }

        // Built once on first lookup, so every request made through this client shares its
        // connection pool.
        single(named(Qualifiers.IMAGE_OK_HTTP_CLIENT)) {
            get<OkHttpClient.Builder>(named(Qualifiers.IMAGE_OK_HTTP_CLIENT_BUILDER)).build()
        }

        factory {
            // Both lambdas run only when the fetcher is first used. CacheControlCacheStrategy
            // bases disk caching on HTTP Cache-Control headers.
            val factory = OkHttpNetworkFetcherFactory(
                { get<OkHttpClient>(named(Qualifiers.IMAGE_OK_HTTP_CLIENT)) },
                {
                    CacheControlCacheStrategy()
                }
            )
            ImageLoader.Builder(get<Context>())
                .components {
                    // Routes Coil Uri data through the OkHttp fetcher above.
                    add(factory, Uri::class)
                }
                .allowHardware(true)
                .build()
        }

        // Single, so the factory ImageLoader above is built only once, when this wrapper is first
        // created.
        singleOf(::NewsImageLoader)

        factoryOf(::ImageRequestMapper)
        factoryOf(::ImageRequestTargetMapper)
    }
}

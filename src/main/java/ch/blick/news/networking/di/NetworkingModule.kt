/*
 * Builds the Koin module that wires cookie persistence, the HTTP stack and the cookie use cases
 * together. Cookies flow from CookiePreference through CookieLocalDataSource into
 * CookieHandlerJar, which the shared OkHttpClient uses as its cookie jar. Retrofit instances are
 * created per base URL on top of that one client.
 */
package ch.blick.news.networking.di

import ch.blick.news.base.Base
import ch.blick.news.networking.Networking
import ch.blick.news.networking.cookie.CookieHandlerJar
import ch.blick.news.networking.cookie.CookieLocalDataSource
import ch.blick.news.networking.cookie.CookiePreference
import ch.blick.news.networking.cookie.CookieTypeAdapter
import ch.blick.news.networking.okHttp.OkHttpClientCacheProvider
import ch.blick.news.networking.okHttp.OkHttpLogger
import ch.blick.news.networking.okHttp.interceptor.UserAgentForInternalRequestsInterceptor
import ch.blick.news.networking.useCase.GetUserSessionCookieUseCase
import ch.blick.news.networking.useCase.SaveCookieUseCase

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.Cookie
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun provideNetworkingModule(): Module = module {
    includes(Base.module)
    // A single jar, so every client built from this module shares one in-memory cookie handler.
    single { CookieHandlerJar(cookieLocalDataSource = get()) }
    factory {
        CookiePreference.from(
            context = get()
        )
    }

    // The one Gson the feature modules' local data sources resolve.
    single { Gson() }

    /**
     * OkHttp
     */

    factory {
        // A separate Gson is built here instead of resolving the shared one, so the Cookie adapter
        // is registered only for cookie storage.
        CookieLocalDataSource(
            cookiePreference = get(),
            gson = GsonBuilder()
                .registerTypeAdapter(Cookie::class.java, CookieTypeAdapter())
                .create()
        )
    }
    factory {
        OkHttpClientCacheProvider(
            fileProvider = get(),
            statFsProvider = get()
        )
    }
    factory {
        HttpLoggingInterceptor(OkHttpLogger())
            .apply {
                // BODY logs headers and full bodies of every request and response.
                level = HttpLoggingInterceptor.Level.BODY
            }
    }
    factory {
        // As a network interceptor, the logger sees requests after the User-Agent interceptor has
        // run. Each resolution returns a fresh builder and creates a new cache.
        OkHttpClient.Builder()
            .addInterceptor(UserAgentForInternalRequestsInterceptor())
            .addNetworkInterceptor(get<HttpLoggingInterceptor>())
            .cache(get<OkHttpClientCacheProvider>().createCache())
            .cookieJar(get<CookieHandlerJar>())
    }
    // Built once, so all Retrofit instances share its connection pool, cache and cookie jar.
    single {
        get<OkHttpClient.Builder>().build()
    }
    // The base URL must be passed as a parameter when resolving. The converter uses its own
    // default Gson, not the single above.
    factory { (baseUrl: String) ->
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(get())
            .build()
    }

    /**
     * Domain
     */

    factory {
        // Bound to the interface so callers depend only on the Networking contract.
        GetUserSessionCookieUseCase(
            cookieLocalDataSource = get()
        )
    }.bind<Networking.UseCase.GetUserSessionCookie>()
    factory {
        SaveCookieUseCase(
            cookieLocalDataSource = get()
        )
    }.bind<Networking.UseCase.SaveCookie>()
}

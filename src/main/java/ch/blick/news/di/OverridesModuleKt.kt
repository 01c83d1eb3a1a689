/*
 * Supplies replacement OkHttpClient singletons for both the default client and the image-qualified
 * client. Each is built from a builder obtained from Koin, with the Firebase performance
 * interceptor added.
 */
package ch.blick.news.di

import ch.blick.news.seldato.networking.SeldaToResponseInterceptor
import ch.blick.news.debugging.firebasePerformance.FirebasePerformanceOkHttpInterceptor

import okhttp3.OkHttpClient

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun createOverridesModule(): Module {
    return module {
        overrideImageOkHttpClient()
        overrideOkHttpClient()
    }
}

private fun createImageOkHttpClient(scope: Scope): OkHttpClient {
    // The qualifier string must match the one used where the image builder is defined, or get
    // throws because no definition is found.
    val builder = scope.get<OkHttpClient.Builder>(named("ch.blick.news.image.IMAGE_OK_HTTP_CLIENT_BUILDER"))

    return builder
        .addInterceptor(scope.get<FirebasePerformanceOkHttpInterceptor>())
        .build()
}

private fun createOkHttpClientWithSeldaTo(scope: Scope): OkHttpClient {
    val builder = scope.get<OkHttpClient.Builder>()
    // The performance interceptor is an application interceptor, so it runs once per call.
    // SeldaToResponseInterceptor is a network interceptor, so it runs for each network request,
    // redirects included.
    return builder
        .addInterceptor(scope.get<FirebasePerformanceOkHttpInterceptor>())
        .addNetworkInterceptor(SeldaToResponseInterceptor())
        .build()
}

private fun Module.overrideOkHttpClient() {
    single<OkHttpClient> { createOkHttpClientWithSeldaTo(this) }
}

private fun Module.overrideImageOkHttpClient() {
    single<OkHttpClient>(named("ch.blick.news.image.IMAGE_OK_HTTP_CLIENT")) { createImageOkHttpClient(this) }
}

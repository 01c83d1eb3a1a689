package ch.blick.news.backend

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The stand-in server's URL for one service prefix, e.g. backendUrl("latest") = http://127.0.0.1:<port>/latest/ */
fun backendUrl(prefix: String): String = BackendServer.start().trimEnd('/') + "/" + prefix + "/"

/**
 * Retrofit built as the networking module builds it (RxJava2 adapter, Gson converter), with the
 * stand-in server as base URL; absolute URLs of the app's hosts ("https://api.news.example/versions/")
 * are sent to the server's prefix for them ("versions").
 */
fun backendRetrofit(prefix: String, client: OkHttpClient.Builder = OkHttpClient.Builder(), vararg absolute: Pair<String, String>): Retrofit =
    Retrofit.Builder()
        .baseUrl(backendUrl(prefix))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(client.addInterceptor { chain ->
            val url = chain.request().url.toString()
            val target = absolute.firstOrNull { url.startsWith(it.first) }
                ?.let { (appUrl, serverPrefix) -> (backendUrl(serverPrefix) + url.removePrefix(appUrl)).toHttpUrl() }
            chain.proceed(target?.let { chain.request().newBuilder().url(it).build() } ?: chain.request())
        }.build())
        .build()

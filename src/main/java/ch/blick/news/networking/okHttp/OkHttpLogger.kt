package ch.blick.news.networking.okHttp

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class OkHttpLogger : HttpLoggingInterceptor.Logger {
    /**
     * Passes every interceptor message to Timber.d unchanged.
     */
    override fun log(message: String) = Timber.d(message)
}

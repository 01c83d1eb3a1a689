package ch.blick.news.networking.okHttp.interceptor

import ch.blick.news.base.configuration.BackendUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Requests to the app's own services (the backend domain, or the backend root when it is moved)
 * carry the app's user agent: the system's HTTP agent followed by the app token. Other requests
 * keep theirs.
 */
class UserAgentForInternalRequestsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!request.url.isInternal()) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .header(HEADER_USER_AGENT, createUserAgent())
                .build()
        )
    }

    private fun HttpUrl.isInternal(): Boolean =
        host.endsWith(INTERNAL_DOMAIN_SUFFIX) || host == BackendUrl.root?.toHttpUrlOrNull()?.host

    private fun createUserAgent(): String =
        listOfNotNull(System.getProperty(PROPERTY_HTTP_AGENT), APP_USER_AGENT_TOKEN).joinToString(" ")

    companion object {
        private const val HEADER_USER_AGENT = "User-Agent"
        private const val PROPERTY_HTTP_AGENT = "http.agent"
        private const val APP_USER_AGENT_TOKEN = "NewsApp"
        private const val INTERNAL_DOMAIN_SUFFIX = ".example"
    }
}

/*
 * Forwards the upload URL to internal callers, reading EnvironmentConfiguration's value on each
 * access.
 */
package ch.blick.news.tallelin.data.config

import okhttp3.HttpUrl

internal object Configuration {
    val uploadUrl: HttpUrl
        get() = EnvironmentConfiguration.uploadUrl
}

package ch.valneza.ringieradsdk.internal.extensions

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Extensions for OkHttp client and call for simplified request creation and response body reading.
 */

/**
 * Creates an OkHttp [Call] for the given URL using this [OkHttpClient].
 *
 * @param url The URL to create a request for.
 * @return A new [Call] instance.
 */
fun OkHttpClient.newCall(url: String): Call =
    newCall(
        Request.Builder()
            .url(url)
            .build(),
    )

/**
 * Executes the given [Call] synchronously and returns the response body as a string.
 *
 * If the body is null, returns an empty string.
 *
 * @return The response body as a [String], or empty string if absent.
 */
fun Call.readBody(): String = this.execute().body?.string().orEmpty()

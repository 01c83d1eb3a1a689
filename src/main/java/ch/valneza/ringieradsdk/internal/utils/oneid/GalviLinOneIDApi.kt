/*
 * Talks to a OneID endpoint over HTTP, posting JSON to a single base URL and decoding the JSON
 * reply. The public suspend functions wrap their arguments in an API variant; postRequest sends it
 * through OkHttp and suspends until the callback resumes. buildRequest turns the variant into the
 * body and headers. Transport errors and non-success statuses surface as IOException.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import ch.valneza.ringieradsdk.internal.extensions.sha256Hex
import com.google.gson.Gson
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class GalviLinOneIDApi(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val gson: Gson
) {

    /**
     * Each variant picks the body fields and whether a one-id header is sent.
     */
    sealed class API {
        data class SoftId(val domain: String) : API()

        data class DeleteOneId(val domain: String, val oneId: String, val softId: String) : API()

        data class OneId(val domain: String, val email: String, val softId: String) : API()
    }

    private fun buildRequest(api: API): Request {
        // For example, OneId("d", "h", "s") posts domain "d" with matchOnId "h". DeleteOneId posts
        // matchOnId set to the literal "delete" plus the oneId.
        val data = when (api) {
            is API.SoftId -> RequestData(api.domain)
            is API.OneId -> RequestData(api.domain, mapOf("matchOnId" to api.email))
            is API.DeleteOneId -> RequestData(
                api.domain,
                mapOf("matchOnId" to "delete", "oneId" to api.oneId)
            )
        }
        val type = "application/json".toMediaTypeOrNull()
        val body = gson.toJson(data).toRequestBody(type)
        val builder = Request.Builder()
            .url(baseUrl)
            .post(body)
            .header("Content-Type", "application/json")
        // Only OneId and DeleteOneId send the soft id as the one-id header; SoftId posts without
        // it.
        if (api is API.OneId) {
            builder.header("one-id", api.softId)
        } else if (api is API.DeleteOneId) {
            builder.header("one-id", api.softId)
        }
        return builder.build()
    }

    suspend fun fetchSoftId(): String? {
        // The base URL doubles as the domain field of the body.
        val response = postRequest(API.SoftId(baseUrl))
        return response.i
    }

    suspend fun deleteOneId(oneId: String, softId: String) {
        // Callers pass the raw oneId, which goes through sha256Hex before sending, as the email
        // does in fetchOneId.
        postRequest(API.DeleteOneId(baseUrl, oneId.sha256Hex(), softId))
    }

    suspend fun fetchOneId(email: String, softId: String): String? {
        val response = postRequest(API.OneId(baseUrl, email.sha256Hex(), softId))
        return response.oid
    }

    private suspend fun postRequest(api: API): ResponseData {
        return suspendCancellableCoroutine { continuation ->
            val call = client.newCall(buildRequest(api))
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                // use closes the response on both the error and the success branch.
                override fun onResponse(call: Call, response: Response) = response.use {
                    if (!it.isSuccessful) {
                        // A non-2xx reply becomes an IOException naming the code, e.g. "Unexpected
                        // status code 404".
                        continuation.resumeWithException(IOException("Unexpected status code ${response.code}"))
                    } else {
                        val json = it.body?.string()
                        // An unparsable body yields an empty response instead of an error
                        continuation.resume(
                            runCatching {
                                // A missing body becomes "", for which Gson returns null, so the
                                // elvis falls back to ResponseData().
                                gson.fromJson(json ?: "", ResponseData::class.java)
                            }.getOrNull() ?: ResponseData()
                        )
                    }
                }
            })
        }
    }
}

// Stand-in for the Piano SDK (io.piano.android, not served): the envelope of an API answer.
package io.piano.android.api.common

class ApiResponse<T>(
    val code: Int,
    val message: String? = null,
    val data: T? = null,
)

/*
 * Turns the Retrofit callback of a Piano receipt upload into an RxJava Single result. Transport
 * failures and unsuccessful HTTP responses reach the emitter as errors, and a successful response
 * emits its data.
 */
package ch.blick.news.news.piano.client

import io.piano.android.api.anon.model.TermConversion
import io.piano.android.api.common.ApiResponse
import io.reactivex.SingleEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class UploadReceiptCallback : Callback<ApiResponse<TermConversion>> {

    /**
     * Must be assigned before the call is enqueued, because reading an unassigned lateinit
     * property throws inside either callback.
     */
    lateinit var emitter: SingleEmitter<TermConversion>

    override fun onFailure(call: Call<ApiResponse<TermConversion>>, t: Throwable) {
        Timber.e(t, "Upload receipt to piano FAILURE")
        emitter.onError(t)
    }

    override fun onResponse(
        call: Call<ApiResponse<TermConversion>>,
        response: Response<ApiResponse<TermConversion>>
    ) {
        if (response.isSuccessful) {
            val data = response.body()?.data
            // A successful response whose body or data is null is treated as an error, not as an
            // empty success.
            if (data == null) {
                val exception =
                    PianoClientRemoteDataSource.InvalidResponseFromPianoException("uploadReceiptToPiano: Invalid response from Piano. Data is empty")
                Timber.d(exception)
                emitter.onError(exception)
                // Returning here keeps onSuccess from also being called.
                return
            }
            emitter.onSuccess(data)
            Timber.d("Upload receipt to piano SUCCESS")
        } else {
            Timber.e("Upload receipt to piano FAILURE")
            emitter.onError(
                PianoClientRemoteDataSource.UploadReceiptToPianoFailureException(
                    response.errorBody()?.string().orEmpty()
                )
            )
        }
    }
}

package ch.dordario.apgconnect.networking

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class InitializeCallback(private var networkService: NetworkService) :
    Callback<ServerResponse> {

    override fun onFailure(call: Call<ServerResponse>, t: Throwable) {
        networkService.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<ServerResponse>,
        response: Response<ServerResponse>
    ) {
        // NetworkService handles the response first. The broadcast goes out only for a successful
        // response.
        networkService.onResponse(call, response)
        // Notify local listeners that the session is initialized
        if (response.isSuccessful) {
            // The action must match the filter in LocationManager, which turns on tracking once.
            val intent = Intent("ch.apgsa.apgconnect.SESSION_INITIALIZED")
            LocalBroadcastManager.getInstance(networkService).sendBroadcast(intent)
        }
    }
}

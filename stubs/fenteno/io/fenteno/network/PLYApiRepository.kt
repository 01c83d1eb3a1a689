// Stand-in for the paywall SDK io.fenteno (not served): the SDK's API. There is no paywall backend here, so the
// configuration request answers with the default configuration.
package io.fenteno.network

import io.fenteno.storage.PLYConfiguration
import retrofit2.Response

class PLYApiRepository {
    suspend fun getConfiguration(): Response<PLYConfiguration> = Response.success(PLYConfiguration())
}

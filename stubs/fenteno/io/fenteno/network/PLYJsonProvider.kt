// Stand-in for the paywall SDK io.fenteno (not served): the JSON settings the SDK reads and writes its data with.
package io.fenteno.network

import kotlinx.serialization.json.Json

object PLYJsonProvider {
    val json: Json = Json { ignoreUnknownKeys = true }
}

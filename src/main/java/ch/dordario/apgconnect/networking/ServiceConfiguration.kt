package ch.dordario.apgconnect.networking

import ch.dordario.apgconnect.service.IServiceConfiguration
import ch.dordario.apgconnect.service.LocationConfiguration
import com.google.gson.annotations.SerializedName

/**
 * The service configurations sent by the server; each one is stored under the key of its type.
 */
class ServiceConfiguration : ProguardVisible {
    @SerializedName("gps")
    var location: LocationConfiguration? = null

    @SerializedName("keyword")
    var keywords: KeywordConfiguration? = null

    /**
     * The configurations the server sent, absent ones left out.
     */
    fun toList(): List<IServiceConfiguration?> = listOfNotNull(location, keywords)
}

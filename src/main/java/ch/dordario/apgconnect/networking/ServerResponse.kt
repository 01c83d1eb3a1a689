package ch.dordario.apgconnect.networking

import android.content.Context
import ch.dordario.apgconnect.storage.ConfigurationStoreUpdater
import ch.dordario.apgconnect.storage.KeywordsStoreUpdater
import com.google.gson.annotations.SerializedName

/**
 * Answer of the initialize and update-keywords calls: the ad keywords and the service
 * configurations.
 */
class ServerResponse : ProguardVisible {
    @SerializedName("keywords")
    var keywords: List<String>? = null

    @SerializedName("configuration")
    var configuration: ServiceConfiguration? = null

    /**
     * Stores what the server sent; a missing part leaves the stored one as it is.
     */
    fun save(context: Context?) {
        configuration?.let { ConfigurationStoreUpdater(context).update(it) }
        val keywords = keywords ?: return
        if (context != null) {
            KeywordsStoreUpdater(context).update(keywords.toSet())
        }
    }
}

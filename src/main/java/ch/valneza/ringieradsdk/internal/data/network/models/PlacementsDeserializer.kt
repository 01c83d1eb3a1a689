package ch.valneza.ringieradsdk.internal.data.network.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Reads the "placements" object of the config: the platform entry whose key matches
 * mobileAppAndroid (ignoring case) is read as category, then placement, to AdPlacement. A missing
 * entry gives empty placements.
 */
class PlacementsDeserializer : JsonDeserializer<Placements> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): Placements {
        val platformJson = json?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
            ?.firstOrNull { it.key.equals(PLATFORM_KEY, ignoreCase = true) }?.value
        val mobileAppAndroid: Map<String, Map<String, AdPlacement>>? =
            platformJson?.let { context.deserialize(it, PLACEMENTS_TYPE) }
        return Placements(mobileAppAndroid.orEmpty())
    }

    private companion object {
        const val PLATFORM_KEY = "mobileAppAndroid"
        val PLACEMENTS_TYPE: Type = object : TypeToken<Map<String, Map<String, AdPlacement>>>() {}.type
    }
}

package ch.dordario.apgconnect.storage

import android.content.Context
import ch.dordario.apgconnect.networking.ServiceConfiguration
import com.google.gson.Gson

/**
 * Handles updating the server stored configuration if one or multiple configurations are different
 * from the currently stored ones.
 */
class ConfigurationStoreUpdater (
        context: Context?,
        private val mStore : ConfigurationStore = ConfigurationStore(context)
) {
    /**
     * update the [ConfigurationStore] for each individual update reciev ed from the [ServiceConfiguration]
     */
    fun update(configurations : ServiceConfiguration) {
        val preferences = mStore.getPreferences()
        mStore.storeApiVersion()
        // A null entry throws at the type lookup below.
        for (configuration in configurations.toList()) {
            val serialized = Gson().toJson(configuration)
            // An unknown type has no key, so this throws.
            val key = ConfigurationTypeHelper.getKey(configuration!!.type)!!
            val retrieved = preferences.getString(key)
            //If the value is equal, there's no need to store it nor to propagate it
            if (retrieved != null && retrieved == serialized) continue
            preferences.putString2(key, serialized)
        }
    }
}

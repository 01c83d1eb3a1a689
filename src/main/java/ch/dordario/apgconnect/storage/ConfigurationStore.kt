/*
 * Reads service configurations stored as JSON in SecurePreferences and hands out typed
 * ConfigurationHandlers for the location (0) and keyword (3) types. Those handlers call back into
 * loadConfiguration and registerListener, so every handler built from one store shares the same
 * preferences instance. The store also records a fixed API version under its own key.
 */
package ch.dordario.apgconnect.storage

import android.content.Context
import android.content.SharedPreferences
import ch.dordario.apgconnect.networking.KeywordConfiguration
import ch.dordario.apgconnect.service.IServiceConfiguration
import ch.dordario.apgconnect.service.LocationConfiguration
import com.google.gson.Gson
import java.io.IOException

class ConfigurationStore (
        context: Context?,
        private val preferences: SecurePreferences = SecurePreferences(context!!, true)
){
    fun createKeywordHandler() : ConfigurationHandler<KeywordConfiguration> {
        return ConfigurationHandler.create(this, 3)
    }
    fun createLocationHandler() : ConfigurationHandler<LocationConfiguration> {
        return ConfigurationHandler.create(this, 0)
    }

    fun <T : IServiceConfiguration> loadConfiguration(settingKey: String?, deserializingClass: Class<T>) : T {
        val string = this.preferences.getString(settingKey!!)
        val configuration : IServiceConfiguration? = try {
            string?.let {
                Gson().fromJson(it, deserializingClass)
            }
        }catch (e : IOException) {
            e.printStackTrace()
            null
        }
        // When nothing is stored under the key, a new instance from the class's no-argument
        // constructor is returned; for LocationConfiguration, mEnabled is null, so isEnabled
        // reports true.
        return (configuration ?: try {
            //If there is no stored configuration, create a default one
            deserializingClass.newInstance()
        } catch (e : Exception) {
            e.printStackTrace()
            throw RuntimeException()
        }) as T
    }

    fun getPreferences(): SecurePreferences {
        return preferences
    }

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        preferences.registerListener(listener!!, observedKeys)
    }

    fun storeApiVersion() {
        this.preferences.putInt2("API_VERSION_KEY", 21)
    }

    companion object {
        private val observedKeys = setOf("API_VERSION_KEY")
    }
}

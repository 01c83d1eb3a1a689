/*
 * Binds one configuration type code to its preference key and class, loads that configuration
 * through a ConfigurationStore, and forwards store change notifications for that key to an
 * optional listener. Instances come only from create, which runs configure before returning;
 * without configure, getConfiguration would fail on the null class.
 */
package ch.dordario.apgconnect.storage

import android.content.SharedPreferences
import ch.dordario.apgconnect.service.IServiceConfiguration

class ConfigurationHandler<T : IServiceConfiguration> private constructor(private val mStore: ConfigurationStore) {
    private var configurationClass : Class<T>? = null
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    /**
     * Preference key where configuration is stored
     */
    private var preferenceKey: String? = null

    private var changeListener: ConfigurationChangeListener<T>? = null

    private fun configure(@ConfigurationTypeHelper.ConfigurationType type : Int) {
        preferenceKey = ConfigurationTypeHelper.getKey(type)
        configurationClass = ConfigurationTypeHelper.getConfigurationClass(type)
        // Each matching notification reloads the whole configuration, so the listener gets the
        // complete current value rather than only what changed.
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == preferenceKey) {
                // Reads the changeListener field when the change arrives, so a listener set after
                // create still receives later changes.
                changeListener?.onConfigurationChanged(getConfiguration())
            }
        }
        // Registration happens once per handler, and nothing here unregisters it.
        mStore.registerListener(preferenceListener)
    }
    fun getConfiguration() : T {
        return mStore.loadConfiguration(preferenceKey, configurationClass!!)
    }

    fun setChangeListener(delegate: ConfigurationChangeListener<T>?) {
        changeListener = delegate
    }

    companion object {
        @JvmStatic
        fun <T : IServiceConfiguration> create(store: ConfigurationStore, @ConfigurationTypeHelper.ConfigurationType type: Int) : ConfigurationHandler<T>{
            val handler : ConfigurationHandler<T> = ConfigurationHandler(store)
            handler.configure(type)

            return handler
        }
    }
}

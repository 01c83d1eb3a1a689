/*
 * Callback that receives a freshly loaded configuration whenever its stored key changes.
 */
package ch.dordario.apgconnect.storage

import ch.dordario.apgconnect.service.IServiceConfiguration

interface ConfigurationChangeListener<T : IServiceConfiguration> {
    fun onConfigurationChanged(newConfiguration: T)
}

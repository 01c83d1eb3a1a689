/*
 * Seeds the stored debug flag from the build configuration.
 */
package ch.blick.news.widgets.core.initialization

import ch.blick.news.base.preference.Preference
import ch.blick.news.widgets.config.WidgetConfiguration

public class DebugInitializer(
    private val configuration: WidgetConfiguration,
    private val preference: Preference,
) {
    public fun applyDebugDefaults() {
        // Only a null preference is overwritten, so a saved true or false survives later calls.
        if (preference.debugMode == null) {
            preference.debugMode = configuration.isDebug
        }
    }
}

/*
 * Holds the SharedPreferences keys for the stored full name and phone.
 */
package ch.blick.news.tallelin.data.local

object PreferenceConstants {
    object Keys {
        const val FULL_NAME = "2cebac57-ccbf-492c-8306-5561869b2b5b"
        const val PHONE = "01cb760a-62bc-4886-bb6e-5d3dff860508"
    }
}

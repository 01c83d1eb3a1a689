/*
 * Reads and writes the user's ad opt-out state in preferences supplied by ServerInformationApp: a
 * manual opt-out flag and an opt-out method stored as its server integer.
 */
package ch.dordario.apgconnect.storage

import android.content.Context
import android.content.SharedPreferences
import ch.dordario.apgconnect.ad.OptOutMethod
import ch.dordario.apgconnect.networking.ServerInformationApp

object OptOutStore     {
    @JvmStatic
    fun isManualOptOut(context : Context): Boolean {
        val preferences = getPreferences(context)
        return preferences.getBoolean("APG_AD_MANUAL_OPT_OUT", false)
    }

    private fun getPreferences(context: Context) : SharedPreferences {
        return ServerInformationApp.getPreferences(context)
    }

    @JvmStatic
    fun getOptOutMethod(context : Context) : OptOutMethod {
        // Only value 1 yields MANUAL; any other stored value, e.g. 5, falls back to
        // OPERATING_SYSTEM.
        return when(getOptOutMethodValue(context)) {
            1 -> OptOutMethod.MANUAL
            0 -> OptOutMethod.OPERATING_SYSTEM
            else -> OptOutMethod.OPERATING_SYSTEM
        }
    }

    @JvmStatic
    fun setOptOutMethod(method : OptOutMethod, context : Context) {
        // apply writes to disk asynchronously, but reads made right afterward already see the new
        // value.
        getPreferences(context).edit().putInt("APG_AD_OPT_OUT_METHOD", method.serverValue).apply()
    }

    internal fun getOptOutMethodValue(context : Context) : Int {
        return getPreferences(context).getInt("APG_AD_OPT_OUT_METHOD", OptOutMethod.OPERATING_SYSTEM.serverValue)
    }
}

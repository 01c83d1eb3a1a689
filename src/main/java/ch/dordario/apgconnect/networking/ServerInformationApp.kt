package ch.dordario.apgconnect.networking

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

/**
 * Recognition of the current app: its package, version and the app instance id.
 */
class ServerInformationApp(context: Context) : ProguardVisible {
    var app_instance_id: String? = readAppInstanceId(context)

    var package_name: String? = context.packageName

    var version_name: String? = null

    var version_code: Long? = null

    init {
        runCatching {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version_name = packageInfo.versionName
            version_code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "ch.apgsda.settings.app"
        private const val KEY_APP_INSTANCE_ID = "APG_APP_INSTANCE_ID"

        /**
         * The SDK's app preferences (app instance id, opt-out settings).
         */
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        /**
         * The stored app instance id, or an empty string when none is stored yet.
         */
        @JvmStatic
        fun readAppInstanceId(context: Context): String? =
            getPreferences(context).getString(KEY_APP_INSTANCE_ID, "")
    }
}

/*
 * Reports whether the app may post notifications, treating the runtime notification permission as
 * needed only from API level 33 (Tiramisu) upward. The SDK level is read once from the device
 * information provider and cached. The two properties recompute on every read. They pass the
 * requirement flag into the testable check method, which uses the general permission lookup.
 */
package ch.blick.news.base.blu.checker

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import ch.blick.news.base.blu.provider.DeviceInformationProvider

class PermissionChecker(
    private val context: Context,
    private val deviceInformationProvider: DeviceInformationProvider
) {
    private val apiLevel: Int by lazy {
        deviceInformationProvider.sdkVersion
    }

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    val isNotificationPermissionGranted: Boolean
        get() = checkNotificationPermission(isPushNotificationPermissionRequired)

    val isPushNotificationPermissionRequired: Boolean
        get() = isRuntimeNotificationPermissionSupported(apiLevel)

    /**
     * Below API 33 no runtime grant exists for notifications, so true is returned without querying
     * the system; for example, level 32 yields true.
     */
    @SuppressLint("InlinedApi")
    @VisibleForTesting
    fun checkNotificationPermission(isPushNotificationPermissionRequired: Boolean): Boolean {
        return if (isPushNotificationPermissionRequired) {
            hasPermission(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
    }

    @VisibleForTesting
    fun isRuntimeNotificationPermissionSupported(apiTargetLevel: Int): Boolean {
        return apiTargetLevel >= Build.VERSION_CODES.TIRAMISU
    }
}

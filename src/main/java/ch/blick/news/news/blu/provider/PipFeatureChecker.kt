package ch.blick.news.news.blu.provider

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import ch.blick.news.base.blu.provider.DeviceInformationProvider

class PipFeatureChecker(
    private val context: Context,
    private val deviceInformationProvider: DeviceInformationProvider,
) {

    val isPictureInPictureSupported: Boolean
        get() = deviceInformationProvider.sdkVersion >= Build.VERSION_CODES.O &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}

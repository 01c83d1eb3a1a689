/*
 * App name, app version text and SDK version, as built by getAppInfo.
 */
package ch.valneza.ringieradsdk.internal.extensions

data class AppInfo(
    val appName: String,
    val appVersion: String,
    val sdkVersion: String,
)

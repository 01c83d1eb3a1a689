package ch.blick.news.browser.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri
import ch.blick.news.base.extensions.startActivitySafely
import okhttp3.HttpUrl
import timber.log.Timber

/**
 * Open the system browser with the given url.
 *
 * If the intent flow is correct, opening the system browser intent (http: protocol) should only
 * display browsers. Browsers could be excluded by checking their package names matching against
 * a list from the [excludedPackageNames] parameter.
 * If one of the browser packages is present, the
 * [ForceOpenSystemBrowserNotSupportedException] is thrown to avoid an intent loop between the
 * current app and the Android system.
 *
 * @param excludedPackageNames list of packages to exclude for the intent resolution.
 * Only App packages should be filled, otherwise a [ForceOpenSystemBrowserNotSupportedException]
 * can be thrown
 * @param httpUrl url which will be opened by the browser
 * @param referrer identifies the application that originated the intent. Use
 * [Intent.EXTRA_REFERRER_NAME]
 * @throws [ForceOpenSystemBrowserNotSupportedException]
 * @see [Intent.EXTRA_REFERRER_NAME]
 * @see [Intent.EXTRA_REFERRER]
 */
@Throws(ForceOpenSystemBrowserNotSupportedException::class)
@SuppressLint("QueryPermissionsNeeded")
fun Activity.openSystemBrowser(excludedPackageNames: List<String>, httpUrl: HttpUrl, referrer: String?) {
    val url = httpUrl.toString()
    Timber.d("Open system browser. httpUrl=$url")

    // If building the intent throws, it is logged and nothing is opened.
    val intent: Intent = try {
        createBrowserIntent(url)
    } catch (exception: NullPointerException) {
        Timber.d(exception)
        return
    }

    // An excluded app that still resolves the intent could receive it again and loop, so this
    // fails instead of launching.
    if (hasExcludedPackage(this, intent, excludedPackageNames)) {
        throw ForceOpenSystemBrowserNotSupportedException(
            "The Example app is still able to open the system browser intent. Cannot proceed to " +
                "avoid an intent loop between the current app and the Android system."
        )
    }

    // The referrer extra is set only when a referrer is given.
    referrer?.let { intent.putExtra(Intent.EXTRA_REFERRER_NAME, referrer) }
    startActivitySafely(intent)
}

/**
 * Init and configure a browser intent.
 * The returned intent ensure that the resolution reaches only the browsers installed on the
 * device, not the current app itself.
 */
private fun createBrowserIntent(url: String): Intent {
    // Ensure to launch the intent to a browser & not the current app.
    val schemaUri = Uri.fromParts("http", "", null)
    // This selector uses a bare http URI, so resolution only offers apps that handle plain http
    // links. The real URL stays as the intent data.
    val blankBrowserIntent = Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(schemaUri)

    return Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(url.toUri())
        .apply { selector = blankBrowserIntent }
}

/**
 * @param intent must have a selector if there is any
 */
private fun hasExcludedPackage(context: Context, intent: Intent, excludedPackageNames: List<String>): Boolean {
    val packageManager = context.packageManager
    // The intent's selector, not its URL data, drives which activities are returned here.
    val browserApps = queryBrowsers(intent, packageManager)
    // Get all package names
    val browserAppsPackageNames = browserApps
        .map { it.getPackageName() }
    // With no resolved apps the result is false, and the browser launch goes ahead.
    val hasExcludedPackage = if (browserAppsPackageNames.isNotEmpty()) {
        browserAppsPackageNames.any { appName: String -> excludedPackageNames.contains(appName) }
    } else false

    return hasExcludedPackage
}

/**
 * Android 13 added the ResolveInfoFlags overload; both branches pass no flags.
 */
private fun queryBrowsers(intent: Intent, packageManager: PackageManager): List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    packageManager.queryIntentActivities(
        intent,
        PackageManager.ResolveInfoFlags.of(0)
    )
} else {
    packageManager.queryIntentActivities(intent, 0)
}

/**
 * Return the package name of the app.
 */
private fun ResolveInfo.getPackageName() = activityInfo.packageName

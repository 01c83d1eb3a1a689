package ch.blick.news.base.share.domain.provider

import android.content.Intent

/**
 * Provider of [Intent] with the action [Intent.ACTION_SEND] (sharing).
 */
class ShareIntentProvider {
    companion object

    /**
     * Creates [Intent] with the action [Intent.ACTION_SEND] (sharing).
     *
     * @return the [Intent] with sharing capabilities
     */
    fun createShareIntent(): Intent = Intent(Intent.ACTION_SEND).setType("text/plain")

    /**
     * Creates [Intent] with the action [Intent.ACTION_SEND] (sharing) with the given [message].
     *
     * @param message the message that will be shared with the application
     * @return the [Intent] with sharing capabilities
     */
    fun createTextShareIntent(message: String): Intent {
        // putExtra returns the same intent, so ACTION_SEND and the text/plain type stay set.
        return createShareIntent().putExtra(Intent.EXTRA_TEXT, message)
    }

    /**
     * Creates [Intent] with the action [Intent.ACTION_SEND] (sharing) with the given [message] and
     * created for the given package [applicationPackageName].
     *
     * @param applicationPackageName the target application
     * @param message the message that will be shared with the application
     */
    fun createPackageShareIntent(applicationPackageName: String, message: String): Intent {
        // With setPackage the intent resolves only to that application; if it is not installed or
        // cannot handle text/plain, no activity matches.
        return createTextShareIntent(message).setPackage(applicationPackageName)
    }
}

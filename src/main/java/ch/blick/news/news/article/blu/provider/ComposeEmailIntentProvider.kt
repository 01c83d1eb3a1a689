package ch.blick.news.news.article.blu.provider

import android.content.Intent
import android.net.Uri

class ComposeEmailIntentProvider {

    /**
     * A mailto intent, so only e-mail apps answer it.
     */
    fun createEmailIntent(receiverEmailAddress: String): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", receiverEmailAddress, null))
}

/*
 * Marks a Uri as ply when its string contains "/ply/" anywhere.
 */
package ch.blick.news.subscription.domain.extensions

import android.net.Uri

internal val Uri.isPlyUri get() = toString().contains("/ply/")

package ch.blick.news.liveActivity.sport.extensions

import android.content.Intent

/**
 * Extra set on the content intent of a sport live notification, so the opened article is
 * attributed to the live activity.
 */
const val EXTRA_LIVE_SOURCE = "ch.blick.news.liveActivity.sport.LIVE_SOURCE"

fun Intent.hasLiveSource(): Boolean = getBooleanExtra(EXTRA_LIVE_SOURCE, false)

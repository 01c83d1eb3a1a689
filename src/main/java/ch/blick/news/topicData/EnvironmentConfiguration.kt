package ch.blick.news.topicData

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Parsed once on first access, and malformed text would throw here.
 */
internal val nemosyneUrl = "https://subscriptions.news.example/".toHttpUrl()
internal val searchUrl = "https://search.news.example/".toHttpUrl()

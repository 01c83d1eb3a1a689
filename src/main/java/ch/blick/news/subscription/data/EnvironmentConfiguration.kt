package ch.blick.news.subscription.data

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal val baseUrl: HttpUrl = "https://subs.news.example/api/v1/".toHttpUrl()

/*
 * Helpers that read or test the digits that follow a colon in a string.
 */
@file:JvmName("SportLiveActivityKt")

package ch.blick.news.liveActivity.sport.data

private val numberSuffixRegex = ".+:(\\d+)".toRegex()

/**
 * Uses find, so the digits need not end the string ("a:12x" gives "12"); greedy .+ picks the last
 * such colon ("a:1:2" gives "2"); null when nothing matches.
 */
fun String.extractNumericSuffix(): String? {

    val matchResult = numberSuffixRegex.find(this)

    return matchResult?.groupValues?.get(1)
}

/**
 * The whole string must match, so "a:12x" is false.
 */
fun String.hasNumericSuffix(): Boolean {

    return numberSuffixRegex.matches(this)
}

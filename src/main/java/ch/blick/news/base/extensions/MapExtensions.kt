/*
 * Copies every entry into a Bundle; values must be types that bundleOf accepts.
 */
package ch.blick.news.base.extensions

import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle() = bundleOf(*map { Pair(it.key, it.value) }.toTypedArray())

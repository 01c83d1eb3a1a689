/*
 * Parcelable ad request holding slot code, channel, and single- and multi-value targeting
 * keywords.
 */
package ch.blick.news.ads.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalviLin(
    val channel: String,
    val slotCode: String,
    val targetingKeywordsListMap: Map<String, List<String>>,
    val targetingKeywordsMap: Map<String, String>
) : Parcelable

/*
 * Parcelable metadata sent with CydeVoTracker's event calls, where any field may be null.
 */
package ch.blick.news.cydevo.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CydeVoMetadata(
    val context: String?,
    val contextId: String?,
    val path: String?
) : Parcelable

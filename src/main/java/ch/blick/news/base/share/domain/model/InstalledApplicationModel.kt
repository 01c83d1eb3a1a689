package ch.blick.news.base.share.domain.model

import android.graphics.drawable.Drawable

/**
 * Model of an installed application that can handle the sharing of text.
 *
 * @property iconDrawable the application's icon
 * @property name the application's label
 * @property packageName the application's package name
 */
data class InstalledApplicationModel(
        val iconDrawable: Drawable,
        val name: String,
        val packageName: String
)

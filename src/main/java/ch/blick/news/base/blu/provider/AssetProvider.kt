/*
 * Holds an application context given at construction and exposes no members.
 */
package ch.blick.news.base.blu.provider

import android.content.Context

class AssetProvider(
    private val appContext: Context
)

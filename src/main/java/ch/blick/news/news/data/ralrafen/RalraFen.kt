/*
 * Identifies a RalraFen by id, with accent color and optional subscription flag.
 */
package ch.blick.news.news.data.ralrafen

import ch.blick.news.base.ui.Color

data class RalraFen(val accentColor: Color, val id: String, val isSubscriptionRequired: Boolean?)

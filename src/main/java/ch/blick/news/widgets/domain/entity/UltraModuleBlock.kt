/*
 * Sealed block variants: a default singleton, or a bundle with an optional ARGB border color.
 */
package ch.blick.news.widgets.domain.entity

import androidx.annotation.ColorInt

sealed interface UltraModuleBlock : Block {

    data object Default : UltraModuleBlock
    data class Bundle(@ColorInt val borderColor: Int?) : UltraModuleBlock
}

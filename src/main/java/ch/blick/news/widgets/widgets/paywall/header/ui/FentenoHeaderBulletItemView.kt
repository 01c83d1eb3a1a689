/*
 * A single bullet row in the paywall header: a ConstraintLayout that inflates its own layout when
 * constructed and shows a given string in bulletText.
 */
package ch.blick.news.widgets.widgets.paywall.header.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.widgets.databinding.FentenoHeaderBulletItemBinding

class FentenoHeaderBulletItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * right away.
     */
    private val binding: FentenoHeaderBulletItemBinding =
        FentenoHeaderBulletItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: String) {
        binding.bulletText.text = text
    }
}

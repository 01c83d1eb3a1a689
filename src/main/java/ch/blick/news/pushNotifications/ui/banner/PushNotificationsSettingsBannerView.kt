/*
 * Custom vertical LinearLayout that inflates the settings banner layout into itself and exposes
 * its call-to-action button, so callers can attach click handling.
 */
package ch.blick.news.pushNotifications.ui.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import ch.blick.news.pushNotifications.ui.R
import ch.blick.news.pushNotifications.ui.databinding.PushNotificationsSettingsBannerBinding
import com.google.android.material.button.MaterialButton

class PushNotificationsSettingsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = R.style.Widget_Blick_PushNotificationsSettings_EmptyButtonStyle
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing this view as the root attaches the inflated children directly to it, so the vertical
     * orientation set in init lays them out.
     */
    private val binding = PushNotificationsSettingsBannerBinding.inflate(LayoutInflater.from(context), this)

    val ctaButton: MaterialButton
        get() = binding.pushNotificationsSettingsBannerButton

    init {
        orientation = VERTICAL
    }
}

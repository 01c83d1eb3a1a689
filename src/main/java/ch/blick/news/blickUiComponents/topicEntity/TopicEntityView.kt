/*
 * Renders one topic row: a custom ConstraintLayout inflates its layout, finds each required child
 * view, wraps them in a TopicEntityViewBinding, and starts with the follow and notification icons
 * hidden. Callers push the whole state at once through setLayout with a Layout value, which fans
 * out to private setters that each drive one child view. Click handlers for the follow and
 * notification icons are attached separately. Later setLayout calls leave them in place, because
 * setLayout only changes visibility, images and text.
 */
package ch.blick.news.blickUiComponents.topicEntity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.databinding.TopicEntityViewBinding
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource

/**
 * The presentation of a topic entity including follow icon and notification icon.
 */
class TopicEntityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.DefaultTopicEntityView
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned once at the end of init; every setter reads child views through it, so no setter
     * may run before that assignment.
     */
    private val binding: TopicEntityViewBinding

    /**
     * Complete display state for the view; setLayout applies every field, so a caller supplies the
     * full state each time rather than a partial update.
     */
    data class Layout(
        val followIcon: FollowIcon,
        val id: String,
        val isBarsIconVisible: Boolean,
        val logoImageSource: ImageSource?,
        val name: String,
        val notificationIcon: NotificationIcon,
        val subtitle: Subtitle
    ) {

        /**
         * isVisible alone decides visibility; text is applied even when the view is hidden, and a
         * null text leaves the view empty.
         */
        data class Subtitle(val isVisible: Boolean, val text: String?)

        /**
         * HIDDEN removes the icon with GONE; SETTINGS and SILENT show it, each with its own
         * drawable.
         */
        enum class NotificationIcon {
            HIDDEN,
            SETTINGS,
            SILENT
        }

        enum class FollowIcon {
            FOLLOWED,
            HIDDEN,
            UNFOLLOWED
        }
    }

    init {
        // Inflating with this view as the root places the layout's views under it, so the lookups
        // below find them here.
        LayoutInflater.from(context).inflate(R.layout.topic_entity_view, this)

        // Every child view of the inflated layout is required.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup fails at construction with the resource name of the absent ID instead of
        // leaving a null to surface later; for example, a layout without topic_entity_separator
        // throws here.
        val barsImage = ViewBindings.findChildViewById<ImageView>(this, R.id.topic_entity_bars_image)
            ?: throw missingView(R.id.topic_entity_bars_image)
        val followImage = ViewBindings.findChildViewById<ImageView>(this, R.id.topic_entity_follow_image)
            ?: throw missingView(R.id.topic_entity_follow_image)
        val logoImage = ViewBindings.findChildViewById<ImageView>(this, R.id.topic_entity_logo_image)
            ?: throw missingView(R.id.topic_entity_logo_image)
        val nameText = ViewBindings.findChildViewById<TextView>(this, R.id.topic_entity_name_text)
            ?: throw missingView(R.id.topic_entity_name_text)
        val notificationImage = ViewBindings.findChildViewById<ImageView>(this, R.id.topic_entity_notification_image)
            ?: throw missingView(R.id.topic_entity_notification_image)
        val separator = ViewBindings.findChildViewById<View>(this, R.id.topic_entity_separator)
            ?: throw missingView(R.id.topic_entity_separator)
        val subtitleText = ViewBindings.findChildViewById<TextView>(this, R.id.topic_entity_subtitle_text)
            ?: throw missingView(R.id.topic_entity_subtitle_text)

        // Arguments are positional and several share a type, so swapping two ImageViews would
        // still compile but wire the wrong view; keep them in the binding's declared order.
        binding = TopicEntityViewBinding(
            this,
            barsImage,
            followImage,
            logoImage,
            nameText,
            notificationImage,
            separator,
            subtitleText
        )
        // Both icons start hidden until setLayout supplies real values; these calls must stay
        // after binding is assigned because the setters read it.
        setFollowIcon(Layout.FollowIcon.HIDDEN)
        setNotificationIcon(Layout.NotificationIcon.HIDDEN)
    }

    /**
     * FOLLOWED shows the star drawable, UNFOLLOWED shows star_empty, and HIDDEN uses GONE so the
     * icon takes no space and keeps whatever drawable it had.
     */
    private fun setFollowIcon(followIcon: Layout.FollowIcon) {
        with(binding.topicEntityFollowImage) {
            when (followIcon) {
                Layout.FollowIcon.FOLLOWED -> {
                    visibility = VISIBLE
                    setImageResource(R.drawable.star)
                }

                Layout.FollowIcon.HIDDEN -> visibility = GONE
                Layout.FollowIcon.UNFOLLOWED -> {
                    visibility = VISIBLE
                    setImageResource(R.drawable.star_empty)
                }
            }
        }
    }

    /**
     * A null source sets the default logo directly; otherwise the request uses that same default
     * as placeholder and error image, so it appears while loading and if loading fails.
     */
    private fun setLogoImage(imageSource: ImageSource?) {
        binding.topicEntityLogoImage.apply {
            if (imageSource == null) {
                setImageResource(R.drawable.topic_default_logo)
            } else {
                with(ImageViewExtensions) {
                    load(ImageRequest.Builder(imageSource).apply {
                        setErrorResId(R.drawable.topic_default_logo)
                        setPlaceholderResId(R.drawable.topic_default_logo)
                    }.build())
                }
            }
        }
    }

    private fun setName(name: String) {
        binding.topicEntityNameText.text = name
    }

    private fun setNotificationIcon(notificationIcon: Layout.NotificationIcon) {
        with(binding.topicEntityNotificationImage) {
            when (notificationIcon) {
                Layout.NotificationIcon.HIDDEN -> visibility = GONE
                Layout.NotificationIcon.SETTINGS -> {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ic_notification_setting)
                }

                Layout.NotificationIcon.SILENT -> {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ic_notification_silent)
                }
            }
        }
    }

    private fun setSubtitleLayout(layout: Layout.Subtitle) {
        with(binding.topicEntitySubtitleText) {
            visibility = if (layout.isVisible) VISIBLE else GONE
            text = layout.text
        }
    }

    /**
     * Each setter touches a different child view, so their order does not matter; the bars icon is
     * toggled inline since it only changes visibility.
     */
    fun setLayout(layout: Layout) {
        with(binding) {
            topicEntityBarsImage.visibility = if (layout.isBarsIconVisible) VISIBLE else GONE
            setFollowIcon(layout.followIcon)
            setLogoImage(layout.logoImageSource)
            setName(layout.name)
            setNotificationIcon(layout.notificationIcon)
            setSubtitleLayout(layout.subtitle)
        }
    }

    /**
     * The listener's onClick is handed to setThrottledClickHandler on the follow image only, not
     * on the whole row.
     */
    fun setOnFollowIconClickListener(listener: OnClickListener) {
        binding.topicEntityFollowImage.setThrottledClickHandler(onClickListener = listener::onClick)
    }

    fun setOnNotificationIconClickListener(listener: OnClickListener) {
        binding.topicEntityNotificationImage.setThrottledClickHandler(onClickListener = listener::onClick)
    }
}

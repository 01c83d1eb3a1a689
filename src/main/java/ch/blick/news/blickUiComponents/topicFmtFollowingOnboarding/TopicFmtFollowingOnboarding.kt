/*
 * Shows an onboarding panel with a title, a description and two tappable texts, close and more
 * info. Init inflates the layout, checks that all four text views exist, and keeps only the close
 * and more-info views in the binding, the only ones used afterwards. Callers register handlers for
 * the two actions through the two setter methods.
 */
package ch.blick.news.blickUiComponents.topicFmtFollowingOnboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.databinding.TopicFmtFollowingOnboardingViewBinding

class TopicFmtFollowingOnboarding @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.DefaultTopicFmtFollowingOnboarding
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds only the two clickable texts; assigned once at the end of init.
     */
    private val binding: TopicFmtFollowingOnboardingViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.topic_fmt_following_onboarding_view, this)

        // Every child view of the inflated layout is required.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val closeText = ViewBindings.findChildViewById<TextView>(
            this, R.id.topic_fmt_following_onboarding_close_text
        ) ?: throw missingView(R.id.topic_fmt_following_onboarding_close_text)
        // The description is looked up only so that a layout lacking it fails at construction; the
        // found view is discarded.
        ViewBindings.findChildViewById<TextView>(this, R.id.topic_fmt_following_onboarding_description_text)
            ?: throw missingView(R.id.topic_fmt_following_onboarding_description_text)
        val moreInfoText = ViewBindings.findChildViewById<TextView>(
            this, R.id.topic_fmt_following_onboarding_more_info_text
        ) ?: throw missingView(R.id.topic_fmt_following_onboarding_more_info_text)
        // The title is checked the same way and likewise not kept.
        ViewBindings.findChildViewById<TextView>(this, R.id.topic_fmt_following_onboarding_title_text)
            ?: throw missingView(R.id.topic_fmt_following_onboarding_title_text)

        // Only the root plus the close and more-info views go into the binding, in that order.
        binding = TopicFmtFollowingOnboardingViewBinding(this, closeText, moreInfoText)
    }

    /**
     * Routes the listener's onClick through setThrottledClickHandler on the close text alone.
     */
    fun setOnCloseClickListenerWithThrottling(listener: OnClickListener) {
        binding.topicFmtFollowingOnboardingCloseText.setThrottledClickHandler(onClickListener = listener::onClick)
    }

    /**
     * Same wiring as the close action, applied to the more-info text.
     */
    fun setOnMoreInfoClickListenerWithThrottling(listener: OnClickListener) {
        binding.topicFmtFollowingOnboardingMoreInfoText.setThrottledClickHandler(onClickListener = listener::onClick)
    }
}

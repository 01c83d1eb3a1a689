/*
 * Turns a topic, its optional subscription and its related topics into the layout of one topic
 * entity row. getLayout splits the bundle and gives each part to a small resolver, so each layout
 * field comes from one function that tests can call alone. Both the follow icon and the
 * notification icon hide when following is disabled for the topic. The notification icon also
 * needs the caller's flag and an existing subscription.
 */
package ch.blick.news.topicDomain.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscriptionAndRelatedEntities

class TopicEntityViewLayoutProvider : TopicDomain.Provider.TopicEntityViewLayout {

    override fun getLayout(
        canShowNotificationIcon: Boolean,
        isBarsIconVisible: Boolean,
        topicWithSubscriptionAndRelatedEntities: TopicWithSubscriptionAndRelatedEntities,
    ): TopicEntityView.Layout {
        // Destructuring goes by position, so this order must match the component order of
        // TopicWithSubscriptionAndRelatedEntities, not the names.
        val (relatedEntities, subscription, topic) = topicWithSubscriptionAndRelatedEntities

        return TopicEntityView.Layout(
            resolveFollowIcon(subscription, topic),
            resolveTitle(topic),
            isBarsIconVisible,
            resolveImageSource(topic),
            resolveLeadText(topic),
            resolveNotificationIcon(canShowNotificationIcon, subscription, topic),
            createSubtitle(relatedEntities, topic),
        )
    }

    @VisibleForTesting
    fun resolveFollowIcon(subscription: TopicSubscription?, topic: TopicEntity) = when {
        // Checked first, so a disabled topic shows no follow icon even when a subscription exists.
        !topic.isFollowingEnabled -> TopicEntityView.Layout.FollowIcon.HIDDEN
        subscription != null -> TopicEntityView.Layout.FollowIcon.FOLLOWED
        else -> TopicEntityView.Layout.FollowIcon.UNFOLLOWED
    }

    @VisibleForTesting
    fun resolveTitle(topic: TopicEntity) = topic.id

    @VisibleForTesting
    fun resolveImageSource(topic: TopicEntity) = topic.image?.toImageSource(
        width = ImageWidth.LOGO_MEDIUM,
        ratio = ImageRatio.FREE,
    )

    @VisibleForTesting
    fun resolveLeadText(topic: TopicEntity) = topic.title

    @VisibleForTesting
    fun resolveNotificationIcon(
        canShowNotificationIcon: Boolean,
        subscription: TopicSubscription?,
        topic: TopicEntity,
    ) = when {
        // All three conditions must hold; otherwise the icon is HIDDEN.
        canShowNotificationIcon && topic.isFollowingEnabled && subscription != null -> {
            // A subscription with an empty channel set shows SILENT, and any channel shows
            // SETTINGS.
            if (subscription.toChannelSet().isEmpty()) TopicEntityView.Layout.NotificationIcon.SILENT
            else TopicEntityView.Layout.NotificationIcon.SETTINGS
        }
        else -> TopicEntityView.Layout.NotificationIcon.HIDDEN
    }

    private fun createSubtitle(
        relatedEntities: List<TopicEntity>,
        topicEntity: TopicEntity,
    ): TopicEntityView.Layout.Subtitle {
        val subtitleText = resolveSubtitleText(relatedEntities, topicEntity)

        return TopicEntityView.Layout.Subtitle(
            isVisible = hasText(subtitleText),
            text = subtitleText,
        )
    }

    @VisibleForTesting
    fun resolveSubtitleText(relatedEntities: List<TopicEntity>, topic: TopicEntity) =
        relatedEntities.firstOrNull { it.type == TopicEntity.Type.COMPETITION }?.title ?: topic.subtitle

    @VisibleForTesting
    fun hasText(text: String?) = !text.isNullOrBlank()
}

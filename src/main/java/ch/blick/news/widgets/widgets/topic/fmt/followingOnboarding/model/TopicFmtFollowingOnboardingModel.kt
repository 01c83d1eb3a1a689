/*
 * Holds a block and a nullable subscription flag for one widget, with value equality over just
 * those two properties, so instances built from equal inputs compare equal and hash alike.
 */
package ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.model

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class TopicFmtFollowingOnboardingModel(override val block: Block?, override val isSubscriptionRequired: Boolean?) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicFmtFollowingOnboardingModel) return false
        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false

        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        // Uses the usual 31-multiplier combination; a null in either property contributes 0, which
        // agrees with equals treating two nulls as equal.
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TopicFmtFollowingOnboardingModel(block=$block, isSubscriptionRequired=$isSubscriptionRequired)"
    }


}

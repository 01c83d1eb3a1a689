package ch.blick.news.subscription.domain

import ch.blick.news.subscription.domain.di.subscriptionDomainModule

object SubscriptionDomain {

    /**
     * Built once on first access and reused after that.
     */
    val module by lazy {
        subscriptionDomainModule()
    }

}

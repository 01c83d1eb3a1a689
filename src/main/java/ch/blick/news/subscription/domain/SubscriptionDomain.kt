/*
 * Exposes the subscription domain's dependency module, built once on first access.
 */
package ch.blick.news.subscription.domain

import ch.blick.news.subscription.domain.di.provideSubscriptionDomainModule

object SubscriptionDomain {

    val module by lazy {
        provideSubscriptionDomainModule()
    }

}

package ch.blick.news.subscription.domain.checker.extensions

import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.checker.entity.defaultSubscription

//check if subscription is a default subscription
fun Subscription.isDefault(): Boolean = this === defaultSubscription

//check if subscription type id is 999999
fun Subscription.hasTestTypeId(): Boolean = this.typeId == "999999"

/*
 * Base for widgets: each instance gets a random UUID id unless given one, and subscriptionRequired
 * defaults to null.
 */
package ch.blick.news.widgets.domain.entity

import java.util.UUID

abstract class WidgetModel(open val widgetId: String = UUID.randomUUID().toString()) {

    abstract val block: Block?

    open val isSubscriptionRequired: Boolean? get() = null

    open val subscriptionRequired: Boolean? get() = isSubscriptionRequired
}

/*
 * Error raised when subscription work is requested while the feature is switched off.
 */
package ch.blick.news.subscription.domain

class SubscriptionFeatureDisabledException() : Throwable("Subscription feature is disabled")

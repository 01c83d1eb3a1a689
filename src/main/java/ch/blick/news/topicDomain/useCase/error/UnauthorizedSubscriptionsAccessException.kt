package ch.blick.news.topicDomain.useCase.error

/**
 * Thrown when subscriptions are requested while the user is not logged in.
 */
class UnauthorizedSubscriptionsAccessException : IllegalStateException(
    "Unable to fetch subscriptions because user is not logged in.",
)

/*
 * Declares the navigation actions a screen can request. These cover opening fixed destinations,
 * following a Link with optional tracking context, going back, and running a navigation that was
 * deferred until the screen shows its content. Each implementation decides how every target is
 * presented.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.domain.entity.page.Metadata

interface NavigationController {
    fun navigateHome()
    fun openApplication(applicationPackageName: String, message: String)
    fun openProfile()
    fun openUserProfile()
    /**
     * articleId is nullable, so implementations must cope with a missing id.
     */
    fun openArticle(articleId: String?)
    fun sendEmail(receiverEmailAddress: String)
    fun openPrivacySettings()
    fun openDiscussion(discussionTypeId: Long, metadata: Metadata)
    fun openSearchResults(query: String)
    fun openMenu()
    fun openPaywall()

    /**
     * Only link and metadata have no default, so callers usually pass arguments by name; metadata
     * must still be given explicitly, even when it is null.
     */
    fun goToLink(
        aureusOfferId: String? = null,
        link: Link,
        linkText: String? = null,
        metadata: Metadata?,
        referrer: String? = null,
        source: PageReference.Source? = null,
        withAnimation: Boolean? = null,
    )
    fun navigateBack()

    /**
     * Called by a screen once its content is shown; a navigation deferred until then runs now.
     */
    fun performPendingNavigation()
    fun goToBlickPlusSection()
    fun goToChangeSubscription()
    fun goToGooglePlaySubscriptions()
    fun goToSettingsPushNotification()
    fun goToApplicationNotificationSettings()
    fun goToTopicFollowedScreen()
    fun goToTopicAddScreen()
    fun goToDebugScreen()
}

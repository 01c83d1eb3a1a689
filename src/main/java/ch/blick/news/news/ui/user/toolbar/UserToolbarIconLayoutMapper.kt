/*
 * Chooses the toolbar user icon: email drawable for email-only users, initials otherwise,
 * logged-in drawable when no user is present.
 */
package ch.blick.news.news.ui.user.toolbar

import ch.blick.news.base.util.Optional
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.R
import ch.blick.news.userData.entity.User

class UserToolbarIconLayoutMapper {

    fun mapToIconLayout(optionalUser: Optional<User>): Toolbar.UserIconLayout = when {
        optionalUser.isPresent -> {
            val user = optionalUser.value
            when {
                // A present optional holding null falls through to Initials with an empty string.
                user?.isEmailOnly == true -> Toolbar.UserIconLayout.ResId(R.drawable.user_email)
                else -> Toolbar.UserIconLayout.Initials(user?.initials.orEmpty())
            }
        }
        else -> Toolbar.UserIconLayout.ResId(R.drawable.user_logged_in)
    }
}

/*
 * Maps an optional User to the toolbar's user icon layout by delegating to
 * UserToolbarIconLayoutMapper.mapToIconLayout, exposed as a plain function.
 */
package ch.blick.news.topic.ui

import ch.blick.news.base.util.Optional
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.userData.entity.User

class UserToolbarIconMapper(private val mapper: UserToolbarIconLayoutMapper) : (Optional<User>) -> Toolbar.UserIconLayout {
    override fun invoke(user: Optional<User>) = mapper.mapToIconLayout(user)
}

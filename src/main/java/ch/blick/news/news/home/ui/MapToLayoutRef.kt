/*
 * Exposes UserToolbarIconLayoutMapper.mapToIconLayout as a function from an optional user to the
 * toolbar's user icon layout.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.base.util.Optional
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.userData.entity.User

class MapToLayoutRef(private val receiver: UserToolbarIconLayoutMapper):
    Function1<Optional<User>, Toolbar.UserIconLayout> {
    /**
     * Empty and present Optionals both go to the mapper unchanged.
     */
    public override fun invoke(optionalUser: Optional<User>): Toolbar.UserIconLayout = receiver.mapToIconLayout(optionalUser)
}

/*
 * Adapts a UserToolbarIconLayoutMapper into a function from Optional<User> to
 * Toolbar.UserIconLayout. The optional user, whether present or empty, is passed unchanged to
 * mapToIconLayout, and that call's result is returned.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.base.util.Optional
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.userData.entity.User

internal class MapToUserIconLayoutAdapter(private val receiver: UserToolbarIconLayoutMapper) :
    Function1<Optional<User>, Toolbar.UserIconLayout> {
  /** Synthesized for a callable reference */
  fun mapToLayout(optionalUser: Optional<User>): Toolbar.UserIconLayout = receiver.mapToIconLayout(optionalUser)

  override operator fun invoke(optionalUser: Optional<User>): Toolbar.UserIconLayout = mapToLayout(optionalUser)
}

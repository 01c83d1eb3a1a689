/*
 * Turns a UserToolbarIconLayoutMapper into a plain function. The bound reference calls
 * mapToIconLayout on that same mapper every time it is invoked.
 */
package ch.blick.news.news.dossier.ui

import ch.blick.news.base.util.Optional
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.userData.entity.User

internal fun toolbarIconMapper(
    mapper: UserToolbarIconLayoutMapper
): (Optional<User>) -> Toolbar.UserIconLayout = mapper::mapToIconLayout

/*
 * Bottom navigation bar that builds its tabs from the configured language when it is constructed,
 * and forwards taps to an optional view model. The init block attaches the selection listener,
 * then adds one menu item per entry from menuItemsFor, all in group 0. onItemSelected tells a
 * reselection of the checked item from a new selection and returns false, so a tap never moves the
 * checked state itself. The checked item is set from outside through
 * setSelectedItemWithoutTriggeringClickListener, which detaches the listener while it changes the
 * selection.
 */
package ch.blick.news.news.ui.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ch.blick.news.R
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.news.interfaces.NewsConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import org.koin.java.KoinJavaComponent

class NewsBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {

    /**
     * Icon, id and title resources of one tab.
     */
    @Suppress("ConstructorParameterNaming")
    data class NewsBottomNavigationMenuItem(
        @DrawableRes val iconResId: Int,
        @IdRes val id: Int,
        @StringRes val titleResId: Int,
    )

    /**
     * Resolved lazily through Koin but first read in init, so NewsConfiguration must be available
     * from Koin when the view is created.
     */
    private val configuration: NewsConfiguration by KoinJavaComponent.inject(NewsConfiguration::class.java)

    /**
     * Taps made before this is assigned are ignored, because onItemSelected reaches it only
     * through safe calls.
     */
    var viewModel: NewsBottomNavigationViewModel? = null

    /**
     * Held as a field so that the same instance can be attached again after
     * setSelectedItemWithoutTriggeringClickListener removes it.
     */
    private val itemSelectedListener = NavigationBarView.OnItemSelectedListener { onItemSelected(this, it) }

    init {

        setOnItemSelectedListener(itemSelectedListener)

        // Every item uses group 0 and order 0, so the tabs keep the order of this list; a title
        // string that cannot be resolved becomes an empty title.
        val menuItems = menuItemsFor(this.configuration.language)
        menuItems.forEach { item ->
            menu.add(0, item.id, 0, context.getStringOrNull(item.titleResId) ?: "").setIcon(item.iconResId)
        }
    }

    private fun menuItemsFor(language: Language): List<NewsBottomNavigationMenuItem> {

        val menuItems = mutableListOf<NewsBottomNavigationMenuItem>()

        // The order the different items will appear in the tab menu.
        // Note: some values depend on the language of the current user and will only display a subset of the total
        // available menu items depending on this property.
        menuItems.add(
            NewsBottomNavigationMenuItem(iconResId = itemIconHomeIcon, id = itemIdHome, titleResId = itemTitleHome)
        )
        menuItems.add(
            NewsBottomNavigationMenuItem(iconResId = itemIconSportIcon, id = itemIdSport, titleResId = itemTitleSport)
        )
        // For example, French gives Home, Sport, Economy, Video, Menu; German gives Home, Sport,
        // Video, Reporter, Menu; any other language gives only the four shared tabs.
        if (language == Language.FRENCH) {
            menuItems.add(
                NewsBottomNavigationMenuItem(
                    iconResId = itemIconEconomyIcon, id = itemIdEconomy, titleResId = itemTitleEconomy
                )
            )
        }
        menuItems.add(
            NewsBottomNavigationMenuItem(iconResId = itemIconVideoIcon, id = itemIdVideo, titleResId = itemTitleVideo)
        )
        if (language == Language.GERMAN) {
            menuItems.add(
                NewsBottomNavigationMenuItem(
                    iconResId = itemIconReporterIcon, id = itemIdReporter, titleResId = itemTitleReporter
                )
            )
        }
        menuItems.add(
            NewsBottomNavigationMenuItem(iconResId = itemIconMenuIcon, id = itemIdMenu, titleResId = itemTitleMenu)
        )

        return menuItems
    }

    /**
     * Unchecks every menu item. The group is made non-exclusive while doing so, because in an exclusive
     * checkable group one item always stays checked.
     */
    private fun resetCheckedState() {
        // Arguments are group, checkable and exclusive; turning exclusivity off is what lets the
        // loop uncheck the last checked item.
        menu.setGroupCheckable(0, true, false)
        for (i in 0 until menu.size()) {
            menu.getItem(i).isChecked = false
        }
        // Restores the exclusive behaviour so later selections check only one item.
        menu.setGroupCheckable(0, true, true)
    }

    fun setSelectedItemWithoutTriggeringClickListener(
        itemId: Int?,
    ) {
        setOnItemSelectedListener(null) // Remove the listener so that selecting the item does not trigger it
        if (itemId != null) {
            // With the listener detached, this only updates the checked tab and does not reach the
            // view model.
            itemId.let(::setSelectedItemId)
        } else {
            // A null id means no tab should be shown as selected, so every item is unchecked.
            resetCheckedState()
        }
        setOnItemSelectedListener(itemSelectedListener) // Add the listener back
    }

    /**
     * The ids below are also read by NewsBottomNavigationViewModel to map a tab to a path, so a
     * new tab needs an entry in both places.
     */
    companion object {

        // region Icons

        @DrawableRes
        val itemIconHomeIcon = R.drawable.ic_nav_home

        @DrawableRes
        val itemIconVideoIcon = R.drawable.ic_nav_video

        @DrawableRes
        val itemIconEconomyIcon = R.drawable.ic_nav_economy

        @DrawableRes
        val itemIconMenuIcon = R.drawable.ic_nav_menu

        @DrawableRes
        val itemIconSportIcon = R.drawable.ic_nav_sport

        @DrawableRes
        val itemIconReporterIcon = R.drawable.ic_nav_reporter

        // endregion

        // region Resources

        @IdRes
        val itemIdHome = R.id.navigation_home

        @IdRes
        val itemIdVideo = R.id.navigation_video

        @IdRes
        val itemIdReporter = R.id.navigation_reporter

        @IdRes
        val itemIdEconomy = R.id.navigation_economy

        @IdRes
        val itemIdMenu = R.id.navigation_menu

        @IdRes
        val itemIdSport = R.id.navigation_sport

        @StringRes
        val itemTitleHome = R.string.bottom_navigation_home

        @StringRes
        val itemTitleVideo = R.string.bottom_navigation_video

        @StringRes
        val itemTitleReporter = R.string.bottom_navigation_reporter

        @StringRes
        val itemTitleMenu = R.string.bottom_navigation_menu

        @StringRes
        val itemTitleEconomy = R.string.bottom_navigation_economy

        @StringRes
        val itemTitleSport = R.string.bottom_navigation_sport

        // endregion

        // region Internals

        private fun onItemSelected(
            view: NewsBottomNavigationView,
            menuItem: MenuItem,
        ): Boolean {
            val id: Int = menuItem.itemId
            val title: String = menuItem.title.toString()

            // Because this listener returns false, a tap does not check the item, so isChecked
            // reflects the selection set from outside and a tap on that item counts as a
            // reselection.
            val checked = menuItem.isChecked
            if (checked) {
                view.viewModel?.onItemReselected(id, title)
            } else {
                view.viewModel?.onItemSelected(id, title)
            }
            // False keeps the bar from checking the tapped item; the selection changes only
            // through setSelectedItemWithoutTriggeringClickListener.
            return false
        }

        // endregion
    }
}

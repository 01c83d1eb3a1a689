package ch.blick.news.news.ui.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.news.interfaces.NewsConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import org.koin.java.KoinJavaComponent

class NewsBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {

    @Suppress("ConstructorParameterNaming")
    data class NewsBottomNavigationMenuItem(
        @DrawableRes val iconResId: Int,
        @IdRes val id: Int,
        @StringRes val titleResId: Int,
    )

    private val configuration: NewsConfiguration by KoinJavaComponent.inject(NewsConfiguration::class.java)

    var viewModel: NewsBottomNavigationViewModel? = null

    /**
     * Kept in one field so the same instance can be detached and reattached by
     * setSelectedItemWithoutTriggeringClickListener.
     */
    private val itemSelectedListener = NavigationBarView.OnItemSelectedListener { onItemSelected(this, it) }

    init {

        setOnItemSelectedListener(itemSelectedListener)

        // Every item goes into group 0 with order 0, so list order is tab order. A missing title
        // string gives an empty label.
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
        // French gets Home, Sport, Economy, Video, Menu. German gets Home, Sport, Video, Reporter,
        // Menu. Any other language gets only Home, Sport, Video, Menu.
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
        menu.setGroupCheckable(0, true, false)
        for (i in 0 until menu.size()) {
            menu.getItem(i).isChecked = false
        }
        // Made exclusive again so a later selection unchecks the previously checked item.
        menu.setGroupCheckable(0, true, true)
    }

    fun setSelectedItemWithoutTriggeringClickListener(
        itemId: Int?,
    ) {
        setOnItemSelectedListener(null) // Remove the listener so that selecting the item does not trigger it
        // A null id selects nothing and leaves every tab unchecked.
        if (itemId != null) {
            itemId.let(::setSelectedItemId)
        } else {
            resetCheckedState()
        }
        setOnItemSelectedListener(itemSelectedListener) // Add the listener back
    }

    /**
     * The item ids must match the ones mapped in NewsBottomNavigationViewModel.getPathForItem, or
     * a tapped tab logs an error and does not navigate.
     */
    companion object {

        // region Icons

        @DrawableRes
        val itemIconHomeIcon = 2131231138

        @DrawableRes
        val itemIconVideoIcon = 2131231143

        @DrawableRes
        val itemIconEconomyIcon = 2131231141

        @DrawableRes
        val itemIconMenuIcon = 2131231140

        @DrawableRes
        val itemIconSportIcon = 2131231142

        @DrawableRes
        val itemIconReporterIcon = 2131231139

        // endregion

        // region Resources

        @IdRes
        val itemIdHome = 2131428526

        @IdRes
        val itemIdVideo = 2131428531

        @IdRes
        val itemIdReporter = 2131428527

        @IdRes
        val itemIdEconomy = 2131428529

        @IdRes
        val itemIdMenu = 2131428528

        @IdRes
        val itemIdSport = 2131428530

        @StringRes
        val itemTitleHome = 2131951718

        @StringRes
        val itemTitleVideo = 2131951723

        @StringRes
        val itemTitleReporter = 2131951721

        @StringRes
        val itemTitleMenu = 2131951719

        @StringRes
        val itemTitleEconomy = 2131951720

        @StringRes
        val itemTitleSport = 2131951722

        // endregion

        // region Internals

        private fun onItemSelected(
            view: NewsBottomNavigationView,
            menuItem: MenuItem,
        ): Boolean {
            val id: Int = menuItem.itemId
            val title: String = menuItem.title.toString()

            // The listener runs before the bar changes the checked item, so true means the current
            // tab was tapped again.
            val checked = menuItem.isChecked
            if (checked) {
                view.viewModel?.onItemReselected(id, title)
            } else {
                view.viewModel?.onItemSelected(id, title)
            }
            // Returning false stops the bar from checking the tapped item. The checked tab moves
            // only through setSelectedItemWithoutTriggeringClickListener.
            return false
        }

        // endregion
    }
}

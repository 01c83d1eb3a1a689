/*
 * Backs one entry of a tree-shaped menu: it wraps a MenuModel.Item, builds child view models
 * through the factory with itself as parent, and derives a fixed layout from its depth. Expansion
 * state lives in a BehaviorSubject that starts as false. toggleExpanded and setExpanded push
 * values into it, while observeExpanded and observeTitleTextColorResId stream it on the UI
 * scheduler. Clicks are forwarded to the shared MenuViewModel.
 */
package ch.blick.news.news.menu.ui.item

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.news.data.skeleton.model.MenuModel
import ch.blick.news.news.menu.factory.MenuItemViewModelFactory
import ch.blick.news.news.menu.ui.MenuViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

class MenuItemViewModel(
    private val menuViewModel: MenuViewModel,
    private val menuItemViewModelFactory: MenuItemViewModelFactory,
    private val model: MenuModel.Item,
    private val parent: MenuItemViewModel?,
    private val uiScheduler: Scheduler,
) {
    /**
     * True only from depth two on, when the parent itself has a parent.
     */
    private fun hasGrandparent() = parent?.parent != null

    /**
     * Built once on first access, and each child gets this item as parent, so depth carries down
     * the tree.
     */
    val children: List<MenuItemViewModel> by lazy {
        model.children.map {
            menuItemViewModelFactory.createMenuItemViewModel(it, menuViewModel, this)
        }
    }

    /**
     * Computed once. Top-level items show a separator, nested items use the nested text style, and
     * only items two levels deep get left padding, so for root -> child -> grandchild only the
     * grandchild gets margin_large.
     */
    val layout: MenuItemView.Layout by lazy {
        val isNested = hasParent()
        MenuItemView.Layout(
            isIconVisible = hasChildren(children),
            isSeparatorVisible = !isNested,
            title = getTitle(),
            titlePaddingLeftResId = getIndentDimenResId(hasGrandparent()),
            titleTextAppearanceResId = getTextAppearanceResId(isNested),
        )
    }

    @DrawableRes
    fun getPrimaryIconResId() = R.drawable.ic_menu_item_primary

    @DrawableRes
    fun getSecondaryIconResId() = R.drawable.ic_menu_item_secondary

    private val expandedSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    private fun hasParent() = isNested(parent)

    fun toggleExpanded() {
        setExpanded(!isExpanded())
    }

    fun onClick() {
        menuViewModel.onItemClicked(this)
    }

    fun getLinkUrl() = model.linkModel?.href

    fun getTitle() = getItemTitle(model)

    @VisibleForTesting
    fun getItemTitle(model: MenuModel.Item): String = model.title

    fun setExpanded(isExpanded: Boolean) {
        expandedSubject.onNext(isExpanded)
    }

    @DimenRes
    @VisibleForTesting
    fun getIndentDimenResId(isDoubleNested: Boolean): Int? =
        if (isDoubleNested) R.dimen.margin_large else null

    @VisibleForTesting
    fun getTextAppearanceResId(isNested: Boolean) = when {
        isNested -> R.style.TextAppearance_MenuItem_Nested
        else -> R.style.TextAppearance_MenuItem
    }

    @VisibleForTesting
    fun getTitleTextColorResId(isExpanded: Boolean) = when {
        isExpanded -> R.color.text_accent
        else -> R.color.text_regular
    }

    /**
     * Emits on every pushed value, repeats included, and new subscribers first get the color for
     * the current state.
     */
    fun observeTitleTextColorResId(): Observable<Int> = expandedSubject
        .map(this::getTitleTextColorResId) // toggle color
        .observeOn(uiScheduler)

    @VisibleForTesting
    fun hasChildren(children: List<MenuItemViewModel>) = children.isNotEmpty()

    fun isExpanded() = expandedSubject.value ?: false

    /**
     * Drops repeated equal states, so calling setExpanded(true) twice emits once.
     */
    fun observeExpanded(): Observable<Boolean> = expandedSubject
        .distinctUntilChanged()
        .observeOn(uiScheduler)

    @VisibleForTesting
    fun isNested(parent: MenuItemViewModel?) = parent != null

    companion object
}

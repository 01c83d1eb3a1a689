/*
 * A single menu row that renders one item view model. When expanded, it nests a new row for each
 * child inside its child container, and those rows can nest further. setViewModel wires
 * everything: it binds the static layout, attaches click handlers, then subscribes to the
 * expansion and title colour streams. It must run before any of those can fire, because the view
 * model field is lateinit. Expanding adds child rows and shows the secondary icon, while
 * collapsing removes them and restores the primary icon. All subscriptions sit in one composite
 * that is cleared when the row leaves the window.
 */
package ch.blick.news.news.menu.ui.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.R
import ch.blick.news.news.databinding.MenuItemBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class MenuItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

  /**
   * Static appearance of a row. A null padding id gives zero left padding.
   */
  data class Layout(
      val isIconVisible: Boolean,
      val isSeparatorVisible: Boolean,
      val title: String,
      @DimenRes val titlePaddingLeftResId: Int?,
      val titleTextAppearanceResId: Int)

  private val disposables = CompositeDisposable()
  private lateinit var viewModel: MenuItemViewModel
  private val binding: MenuItemBinding

  init {
    // Inflating with attachToRoot false returns the row's own root, which the binding needs.
    // addView then attaches it.
    val view = LayoutInflater.from(context).inflate(R.layout.menu_item, this, false)
    addView(view)
    binding = MenuItemBinding.bind(view)
    layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  private fun resetChildren() {
    binding.childContainer.removeAllViews()
    setIcon(viewModel.getPrimaryIconResId())
  }

  private fun addChildViews(children: List<MenuItemViewModel>) {
    // Each child gets its own row bound to its own view model, so deeper levels expand
    // independently.
    children.forEach { childViewModel ->
      val childView = MenuItemView(context, null)
      childView.setViewModel(childViewModel)
      binding.childContainer.addView(childView)
    }

    // The children of an item have already been rendered, set the secondary indicator here.
    setIcon(viewModel.getSecondaryIconResId())
  }

  private fun subscribeExpanded(isExpandedObservable: Observable<Boolean>) {
    isExpandedObservable.subscribe(
        { isExpanded ->
          if (isExpanded) {
            addChildViews(viewModel.children)
          } else {
            resetChildren()
          }
        },
        { Timber.e(it) },
    ).addTo(disposables)
  }

  private fun subscribeTitleColor(titleTextColorResIdObservable: Observable<Int>) {
    titleTextColorResIdObservable
        .subscribe(
            { setTitleTextColor(it) },
            { Timber.e(it) },
        )
        .addTo(disposables)
  }

  private fun setIcon(@DrawableRes iconResId: Int) {
    binding.menuImageIcon.setImageDrawable(context.getDrawableOrNull(iconResId))
  }

  private fun setLayout(layout: Layout) {
    binding.title.apply {
      text = layout.title
      setTextAppearance(layout.titleTextAppearanceResId)
      // An unset or unresolvable dimension yields 0. Top, right and bottom padding are forced to
      // 0.
      val leftPadding =
          layout.titlePaddingLeftResId?.let { context.getDimensionPixelSizeOrNull(it) }.orZero()
      setPadding(leftPadding, 0, 0, 0)
    }

    binding.menuImageIcon.isVisible = layout.isIconVisible

    binding.menuLine.isVisible = layout.isSeparatorVisible
  }

  private fun setTitleTextColor(@ColorRes colorResId: Int) {
    // If the colour id cannot be resolved, the title keeps its current colour.
    context.getColorOrNull(colorResId)?.let { color -> binding.title.setTextColor(color) }
  }

  override fun onDetachedFromWindow() {
    // clear disposes the subscriptions but, unlike dispose, leaves the composite usable for later
    // additions.
    disposables.clear()
    super.onDetachedFromWindow()
  }

  fun setViewModel(viewModel: MenuItemViewModel) {
    this.viewModel = viewModel

    // Tapping the row opens the item, while the icon (shown for items with children) toggles
    // expansion.
    binding.layoutContainer.setThrottledClickHandler { viewModel.onClick() }

    binding.menuImageIcon.setThrottledClickHandler { viewModel.toggleExpanded() }

    // The layout is applied before the colour subscription. A colour emitted right away then
    // overrides the text appearance's colour rather than being overwritten by it.
    setLayout(viewModel.layout)

    subscribeExpanded(viewModel.observeExpanded())
    subscribeTitleColor(viewModel.observeTitleTextColorResId())
  }
}

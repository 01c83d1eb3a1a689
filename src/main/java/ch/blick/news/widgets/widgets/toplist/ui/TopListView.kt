/*
 * Renders a top-list widget: a header with an optional border color, logo and title, a loading
 * indicator, and a vertical list of ranked article rows inflated from the top_list_item layout.
 * bind casts the generic view model to TopListViewModel, fills the header once, then subscribes to
 * the view model's loading and layout streams on the injected UI scheduler. Each layout emission
 * replaces every row, and each row forwards its clicks to the view model. onRecycled empties the
 * list and clears the subscriptions so the view can be bound again, while release disposes of them
 * for good.
 */
package ch.blick.news.widgets.widgets.toplist.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.applyTextColor
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.Color
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TopListBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class TopListView(
    private val binding: TopListBinding
) : WidgetView(binding.root), ReleasableView {

    /**
     * Header data for the widget; items is nullable here, although setItems itself only takes a
     * non-null list.
     */
    data class Layout(
        val header: Header,
        val items: List<LayoutItem>?
    ) {
        data class Header(
            val borderColor: Color,
            val isVisible: Boolean,
            val logoImageSource: ImageSource?,
            val title: String?
        )
    }

    data class LayoutItem(
        val catchword: Catchword,
        val comments: Comments,
        val isTitleVisible: Boolean,
        val link: Link,
        val number: Number,
        val title: String
    ) {
        data class Number(
            val text: String,
            val textColor: Color
        )

        data class Comments(
            val commentsCount: Int,
            val isVisible: Boolean
        )

        /**
         * When isVisible is false, text and logo are ignored, because setItems only sets the
         * catchword while it is visible.
         */
        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?
        ) {
            data class Logo(
                @DrawableRes val drawableResId: Int,
                @DimenRes val heightResId: Int
            )
        }
    }

    /**
     * Built once from the item view's context and reused to inflate every row.
     */
    private val inflater = LayoutInflater.from(obtainItemContext())
    override lateinit var viewModel: TopListViewModel
    @get:JvmName("disposablesDelegate")
    private val disposables by lazy { createDisposables() }
    @get:JvmName("uiSchedulerDelegate")
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private fun obtainItemContext(): Context {
        return itemView.context
    }

    private fun createDisposables(): CompositeDisposable {
        return CompositeDisposable()
    }

    private fun getDisposables(): CompositeDisposable {
        return disposables
    }

    private fun getUiScheduler(): Scheduler {
        return uiScheduler
    }



    override fun release() {
        // dispose() leaves the composite unusable, and RxJava disposes of anything added to it
        // afterwards at once, so this view should not be bound again after release.
        disposables.dispose()
    }

    override fun onRecycled() {
        clearItems()
        // clear() disposes of the current subscriptions but keeps the composite reusable, unlike
        // release, so the next bind can add new ones.
        getDisposables().clear()
    }

    /**
     * The view model is stored before subscribing because click handlers read it through
     * viewModel, which throws until it is set.
     */
    override fun bind(viewModel: WidgetViewModel) {
        val topListViewModel = viewModel as TopListViewModel
        this.viewModel = topListViewModel
        bindHeader(topListViewModel.header)
        subscribeToViewModel(topListViewModel)
        binding.header.setOnLogoClickListenerWithThrottling { viewModel.onPartnerLogoClicked() }
    }

    private fun bindHeader(header: Layout.Header) {
        val headerView = binding.header
        // 0 and 8 are View.VISIBLE and View.GONE; a hidden header keeps whatever border, logo and
        // title an earlier bind gave it.
        headerView.setVisibility(if (header.isVisible) 0 else 8)

        if (header.isVisible) {
            // If the color does not resolve to a value, the border is left as it was.
            header.borderColor.resolve(headerView.getContext())
                ?.let { headerView.setBorderColor(it.toInt()) }

            headerView.setLogo(header.logoImageSource)
            headerView.setTitle(header.title)
        }
    }

    private fun subscribeToViewModel(viewModel: TopListViewModel) {
        // Each emitted boolean shows the loading indicator when true and hides it when false; an
        // error is logged and ends that subscription.
        viewModel.observeVisibility()
            .observeOn(getUiScheduler())
            .subscribe(
                { isLoading ->
                    binding.toplistLoadingIndicator.setVisibility(if (isLoading) 0 else 8)
                },
                Timber::e
            )
            .addTo(getDisposables())

        // Each emitted list replaces all rows; this subscription is separate from the loading one,
        // so one can fail without stopping the other.
        viewModel.observeLayouts()
            .observeOn(getUiScheduler())
            .subscribe(
                this::setItems, Timber::e
            )
            .addTo(getDisposables())
    }

    private fun TopListView.clearItems() {
        binding.list.removeAllViews()
    }

    private fun setItems(items: List<LayoutItem>) {
        // The old rows are removed before any new ones are built, so a failed build leaves the
        // list empty rather than stale.
        clearItems()

        // Rows are first built into a list and only added at the end; if the second of three items
        // throws, no row is added at all.
        val createdViews = items.map { item ->
            val itemView = inflater.inflate(R.layout.top_list_item, binding.list, false)
            // Tracks the id of the child view currently being looked up, reported if it is missing
            var viewId = R.id.top_list_item_catchword
            val catchwordText = ViewBindings.findChildViewById<TextView>(itemView, viewId)
            if (catchwordText != null) {
                viewId = R.id.top_list_item_comments
                val commentsText = ViewBindings.findChildViewById<TextView>(itemView, viewId)
                if (commentsText != null) {
                    val topListItemLayout = itemView as ConstraintLayout
                    viewId = R.id.top_list_item_number
                    val numberText = ViewBindings.findChildViewById<TextView>(itemView, viewId)
                    if (numberText != null) {
                        viewId = R.id.top_list_item_title
                        val titleText = ViewBindings.findChildViewById<TextView>(itemView, viewId)
                        if (titleText != null) {
                            numberText.setText(item.number.text)
                            numberText.applyTextColor(item.number.textColor)

                            // A hidden catchword keeps its old text, which does not matter because
                            // it is GONE.
                            catchwordText.setVisibility(if (item.catchword.isVisible) 0 else 8)
                            if (item.catchword.isVisible) {
                                val catchwordLogo = item.catchword.logo
                                catchwordText.setTextWithDrawableRes(
                                    item.catchword.text,
                                    catchwordLogo?.drawableResId,
                                    catchwordLogo?.heightResId
                                )
                            }

                            titleText.setText(item.title)

                            val showTitle = item.isTitleVisible
                            titleText.setVisibility(if (showTitle) 0 else 8)

                            commentsText.setText(
                                formatCommentsCount(
                                    item.comments.commentsCount,
                                    commentsText.context
                                )
                            )

                            commentsText.setVisibility(if (item.comments.isVisible) View.VISIBLE else View.GONE)

                            // The click lambda captures this row's item, so each row reports its
                            // own item to viewModel.onItemClicked.
                            topListItemLayout.setThrottledClickHandler {
                                viewModel.onItemClicked(item)
                            }

                            return@map topListItemLayout
                        }
                    }
                }
            }
            // Reached only when one lookup returned null; viewId then names the missing child.
            // RxJava's lambda subscriber routes this throw to Timber::e.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    itemView.resources.getResourceName(viewId)
                )
            )
        }

        // Rows are added in the emitted order, so list position matches item order.
        createdViews.forEach(binding.list::addView)
    }

    private fun formatCommentsCount(count: Int, context: Context): String {
        // count picks the plural form and also fills the format argument, so 1 and 5 can yield
        // differently worded strings in the device locale.
        return context.resources.getQuantityString(R.plurals.top_list_comments_count, count, count)
    }
}

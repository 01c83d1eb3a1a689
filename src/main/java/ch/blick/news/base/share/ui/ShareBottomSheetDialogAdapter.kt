/*
 * Shows share-target Layout items and turns taps on them into click events. Lists passed to
 * submitList are diffed with ShareBottomSheetDialogDiffUtil. onCreateViewHolder inflates one item
 * binding per holder. onBindViewHolder binds a Layout and attaches a throttled click handler that
 * builds a ShareBottomSheetAdapterAppClickEvent. That event is pushed into a subject, which
 * listeners read through getEvents.
 */
package ch.blick.news.base.share.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.databinding.ShareBottomSheetDialogItemBinding
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.setThrottledClickHandler
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class ShareBottomSheetDialogAdapter :
    ListAdapter<ShareBottomSheetDialogViewHolder.Layout, ShareBottomSheetDialogViewHolder>(
        ShareBottomSheetDialogDiffUtil()
    ) {

    /**
     * A PublishSubject only delivers events emitted after a subscriber attaches, so taps before
     * any subscription are dropped.
     */
    private val events: Subject<Event> = PublishSubject.create()

    /**
     * hide() returns a plain Observable, so callers can listen but cannot push events into the
     * subject.
     */
    fun getEvents(): Observable<Event> = events.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareBottomSheetDialogViewHolder =
        ShareBottomSheetDialogViewHolder(
            ShareBottomSheetDialogItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holderArticle: ShareBottomSheetDialogViewHolder, position: Int) {
        holderArticle.bind(getItem(position))
        // The handler is replaced on every bind and uses the position passed to that bind, which
        // buildAppClickEvent resolves again with getItem.
        holderArticle.itemView.setThrottledClickHandler { _ ->
            events.onNext(buildAppClickEvent(position))
        }
    }

    private fun buildAppClickEvent(position: Int): ShareBottomSheetAdapterAppClickEvent =
        ShareBottomSheetAdapterAppClickEvent(
            getItem(position).applicationName,
            getItem(position).applicationPackageName
        )

    /**
     * Both callbacks compare whole Layout values, so an item whose fields change counts as a
     * different item and is removed and inserted rather than updated in place.
     */
    class ShareBottomSheetDialogDiffUtil : DiffUtil.ItemCallback<ShareBottomSheetDialogViewHolder.Layout>() {
        override fun areItemsTheSame(
            oldItem: ShareBottomSheetDialogViewHolder.Layout,
            newItem: ShareBottomSheetDialogViewHolder.Layout
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ShareBottomSheetDialogViewHolder.Layout,
            newItem: ShareBottomSheetDialogViewHolder.Layout
        ): Boolean = oldItem == newItem
    }
}

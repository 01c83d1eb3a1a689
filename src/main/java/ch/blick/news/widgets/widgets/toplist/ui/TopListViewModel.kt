/*
 * Turns a top-list model and a pushed list of items into widget layout data: a header built once
 * from the section header, and numbered item layouts built from whatever list was last passed to
 * setItems. Items and visibility live in BehaviorSubjects, so new subscribers get the latest value
 * at once, and click handling looks items up in that latest list. Item and partner-logo clicks are
 * sent as events to the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.toplist.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.toUiColor
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.ui.Color
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.TopListModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.toplist.ui.TopListView.Layout
import ch.blick.news.widgets.widgets.toplist.ui.TopListView.LayoutItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class TopListViewModel(
        private val htmlTextFormatter: HtmlTextFormatter,
        override val model: TopListModel,
        private val widgetEventSubject: Subject<in WidgetEvent>,
): WidgetViewModel {
    /**
     * A BehaviorSubject replays the last show or hide call to late subscribers; observeVisibility
     * drops repeats, so calling show twice emits true only once.
     */
    private val visibilitySubject: Subject<Boolean> by lazy { BehaviorSubject.create<Boolean>() }
    /**
     * Holds the latest item list; its value stays null until setItems is first called, which is
     * why currentItems is nullable.
     */
    private val itemsSubject by lazy { BehaviorSubject.create<List<Item>>() }
    /**
     * One color shared by the header and every number badge, so both always match.
     */
    private val defaultColor: Color by lazy { parseAccentColor(model.sectionHeader?.borderColorHex) }
    /**
     * Built lazily on first access and never rebuilt, so later changes to the model are not
     * reflected.
     */
    val header: Layout.Header by lazy { createHeader(model) }

    fun setItems(items: List<TopListViewModel.Item>) {
        itemsSubject.onNext(items)
    }

    fun onPartnerLogoClicked() {
        widgetEventSubject.onNext(TopListSectionHeaderPartnerLogoClickEvent(this))
    }

    /**
     * Nothing is emitted if no items were pushed yet or no current item has this link.
     */
    fun onItemClicked(itemLayout: LayoutItem) {
        val item = findItemByLink(itemLayout.link) ?: return
        widgetEventSubject.onNext(TopListItemClickEvent(item, this))
    }

    fun getModelType() = model.type

    private fun currentItems(): List<TopListViewModel.Item>?
            = itemsSubject.value

    /**
     * mapIndexed passes the zero-based position, which becomes the displayed rank.
     */
    private fun mapToItemLayouts(items: List<TopListViewModel.Item>): List<LayoutItem>
            = items.mapIndexed(this::createItemLayout)

    // Only the first five items are shown
    fun observeLayouts(): Observable<List<LayoutItem>>
            = itemsSubject
            .map { it.take(5) }
            .map(::mapToItemLayouts)

    fun getPartnerLink() = model.sectionHeader?.partnerLogo?.link

    /**
     * Only changes reach observers, e.g. true, true, false delivers true then false.
     */
    fun observeVisibility(): Observable<Boolean> = visibilitySubject.distinctUntilChanged()

    fun show() {
        visibilitySubject.onNext(true)
    }

    fun hide() {
        visibilitySubject.onNext(false)
    }

    private fun createHeader(model: TopListModel) = run {
        val title = getSectionTitle(model)

        Layout.Header(
                defaultColor,
                hasHeaderTitle(title),
                resolveLogoImage(model.sectionHeader?.partnerLogo),
                title,
        )
    }

    @VisibleForTesting
    fun getSectionTitle(model: TopListModel): String?
            = model.sectionHeader?.title

    @VisibleForTesting
    fun createItemLayout(index: Int, item: TopListViewModel.Item): LayoutItem
            = run {
        val formattedTitle = formatTitle(item)

        LayoutItem(
                createCatchword(item),
                createCommentsItem(item),
                hasItemTitle(formattedTitle),
                item.link,
                createNumberItem(index),
                formattedTitle,
        )
    }

    @VisibleForTesting
    fun createCatchword(item: TopListViewModel.Item): LayoutItem.Catchword
            = run {
        // Only plus items get a logo. The catchword still counts as present when its text is blank
        // but the logo exists.
        val catchwordLogo = createCatchwordLogo(isPlusItem(item))
        val formattedCatchword = formatCatchword(item)

        LayoutItem.Catchword(hasCatchword(catchwordLogo, formattedCatchword), catchwordLogo, formattedCatchword)
    }

    @VisibleForTesting
    fun createCatchwordLogo(isPlus: Boolean): LayoutItem.Catchword.Logo?
            = if (isPlus) LayoutItem.Catchword.Logo(R.drawable.ic_logo_plus, R.dimen.plus_logo_width) else null

    @VisibleForTesting
    fun formatCatchword(item: TopListViewModel.Item): String
            = htmlTextFormatter.toPlainText(item.catchword)

    @VisibleForTesting
    fun isPlusItem(item: TopListViewModel.Item): Boolean
            = item.isPlus

    @VisibleForTesting
    fun createCommentsItem(item: TopListViewModel.Item): LayoutItem.Comments
            = LayoutItem.Comments(commentsCountValue(item), hasComments(item.commentsCount))

    /**
     * The visibility flag is computed separately by hasComments from the raw count, so the shown
     * value does not decide whether the row appears.
     */
    @VisibleForTesting
    fun commentsCountValue(item: TopListViewModel.Item): Int
            = item.commentsCount.orZero()

    private fun createNumberItem(index: Int)
            = LayoutItem.Number(formatIndex(index), defaultColor)

    /**
     * Ranks are one-based: index 0 gives "1", index 4 gives "5".
     */
    @VisibleForTesting
    fun formatIndex(index: Int): String
            = (index + 1).toString()

    @VisibleForTesting
    fun formatTitle(item: TopListViewModel.Item): String
            = htmlTextFormatter.toPlainText(item.title)

    @VisibleForTesting
    fun resolveLogoImage(partnerLogo: SectionHeaderModel.Logo?): ImageSource?
            = partnerLogo?.imageSource

    @VisibleForTesting
    fun hasHeaderTitle(title: String?): Boolean
            = !title.isNullOrBlank()

    @VisibleForTesting
    fun hasCatchword(logo: LayoutItem.Catchword.Logo?, text: String?): Boolean
            = !text.isNullOrBlank() || logo != null

    /**
     * Null, zero or negative counts all hide the comments row.
     */
    @VisibleForTesting
    fun hasComments(commentsCount: Int?): Boolean
            = commentsCount != null && commentsCount > 0

    /**
     * The formatted title is non-null here, so this only rejects empty or whitespace-only text.
     */
    @VisibleForTesting
    fun hasItemTitle(formattedTitle: String): Boolean
            = !formattedTitle.isNullOrBlank()

    /**
     * Falls back to the text_accent resource when the hex is null or toUiColor yields null.
     */
    @VisibleForTesting
    fun parseAccentColor(accentColorHex: String?): Color
            = accentColorHex?.toUiColor() ?: Color.Res(R.color.text_accent)

    /**
     * Despite the name, this returns the aureusOfferId values of the current items; items without
     * one are skipped, and the result is empty before any items are pushed.
     */
    fun getTitles()
            = currentItems().mapToTitles()

    @VisibleForTesting
    fun List<TopListViewModel.Item>?.mapToTitles(): List<String>
            = this?.mapNotNull { getAureusOfferId(it) } ?: listOf()

    @VisibleForTesting
    fun getAureusOfferId(item: TopListViewModel.Item): String?
            = item.aureusOfferId

    /**
     * Returns the first match, so with duplicate links the earlier item wins.
     */
    @VisibleForTesting
    fun findItemByLink(link: Link): TopListViewModel.Item? = currentItems()?.firstOrNull { it.link == link }

    companion object

    /**
     * A plain class without data-class equality; lookups go by its link rather than by comparing
     * whole items.
     */
    class Item(
            val articleId: String?,
            val aureusOfferId: String?,
            val catchword: String?,
            val commentsCount: Int?,
            val isPlus: Boolean,
            val link: Link,
            val title: String?,
    )
}

/*
 * Renders a sports standings widget with a title, a sponsor strip, a table of team rows under a
 * fixed header row, and a bulleted legend, all from a Layout value. setViewModel subscribes to the
 * view model's layout stream on the UI scheduler. Each emitted Layout is applied in a fixed order:
 * title, sponsor, table, legend. Row views are rebound in place while the row count stays the same
 * and rebuilt otherwise. Legend entries are generated TextViews tracked through the Flow's
 * referenced ids, so they can be removed before the next layout and on release.
 */
package ch.blick.news.widgets.widgets.sport.table.ui.standing

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.core.view.children
import androidx.core.view.isVisible

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.WelriTorStandingRowViewBinding
import ch.blick.news.widgets.databinding.WelriTorStandingViewBinding

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

/**
 * A view that shows a table consisting of standing information. The first row (e.g., containing indicies) is
 * considered a header row and is not affected by the #setLayout function.
 */
class WelriTorStandingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ReleasableView {

	/**
	 * Set in setViewModel; row, logo and sponsor click handlers read it, and rows only appear
	 * after a layout arrives from it.
	 */
	private lateinit var viewModel: WelriTorStandingViewModel

	/**
	 * Resolved from Koin by the "uiScheduler" qualifier; layout emissions are moved onto it before
	 * any view is touched.
	 */
	private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

	private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

	/**
	 * Holds the layout subscription so release can stop it.
	 */
	private val disposables = CompositeDisposable()

	/**
	 * Bindings for data rows only, in table order, never the header; its size is compared with the
	 * incoming row count to choose between rebinding and rebuilding.
	 */
	private val rowBindings = mutableListOf<WelriTorStandingRowViewBinding>()

	/**
	 * A missing dimension falls back to zero through orZero, leaving no gap between bullet and
	 * text.
	 */
	@Dimension private val bulletGapWidth = context.getDimensionPixelSizeOrNull(R.dimen.gapMedium).orZero()

	@Dimension private val bulletRadius = context.getDimensionPixelSizeOrNull(R.dimen.welriTorStandingBulletRadius).orZero()

	/**
	 * Inflates and attaches the content during construction, which is the first use of the lazy
	 * inflater.
	 */
	private val binding = WelriTorStandingViewBinding.inflate(inflater, this, true)

	fun setViewModel(viewModel: WelriTorStandingViewModel) {
		this.viewModel = viewModel
		// An error is logged through Timber and, as with any RxJava subscription, ends the stream,
		// so later layouts are no longer applied.
		viewModel.getLayouts().observeOn(uiScheduler).subscribe(
			::setLayout,
			Timber.Forest::e
		).addTo(disposables)

		binding.welriTorStandingSponsorLayout.setThrottledClickHandler {
			viewModel.onSponsorClick()
		}
	}

	/**
	 * Row views stay in the table; only the bindings list is emptied, while legend views are
	 * removed from the container.
	 */
	override fun release() {
		disposables.dispose()
		rowBindings.clear()
		clearLegendReferences()
	}

	private fun setLayout(layout: Layout) {
		setTitleLayout(layout)
		setSponsorLayout(layout.sponsor)
		setTableLayout(layout.table)
		setLegendLayout(layout.legend)
	}

	private fun setLegendLayout(layout: Layout.Legend) {
		// Drops the previous entries first; otherwise each emission would stack another set of
		// legend views.
		clearLegendReferences()
		val legend = binding.welriTorStandingContainerConstraintLayout
		// The sequence is lazy, so each item is created, added to the container and has its id
		// read one at a time; toList forces this before the ids are handed to the Flow.
		val referencedIds = layout.items.asSequence()
			.map { createLegendTextView(legend.context, it) }
			.onEach(legend::addView)
			.map { it.id }
			.toList()
		binding.welriTorStandingLegendFlow.referencedIds = referencedIds.toIntArray()
	}

	private fun clearLegendReferences() {
		val legendGroup = binding.welriTorStandingLegendFlow
		// Ids whose view is no longer in the container are skipped.
		for (referencedId in legendGroup.referencedIds) {
			binding.welriTorStandingContainerConstraintLayout.findViewById<View?>(referencedId)
				?.let(binding.welriTorStandingContainerConstraintLayout::removeView)
		}
		// Leaves no stale ids for the next call to look up.
		legendGroup.referencedIds = intArrayOf()  // Reset state
	}

	private fun setSponsorLayout(layout: Layout.Sponsor) {
		binding.welriTorStandingSponsorLayout.apply {
			isClickable = layout.isClickable
			// Focusability follows clickability, so the strip only takes focus when it reacts to
			// clicks.
			isFocusable = layout.isClickable
			isVisible = layout.isVisible
		}

		binding.sponsorText.apply {
			isVisible = layout.isTextVisible
			text = layout.text
		}

		with(ImageViewExtensions) {
			binding.sponsorImage.load(
				ImageRequest.Builder(layout.imageSource).apply {
					// A failed sponsor image shows the bundled sponsor logo instead.
					setErrorResId(R.drawable.sport_table_sponsor_logo)
				}.build()
			)
		}
	}

	private fun setTableLayout(layout: Layout.Table) {
		binding.welriTorStandingLiveBravaRel.isVisible = layout.isLiveIndicatorVisible
		// Example: with 10 bound rows and 10 incoming, the existing views are rebound; with 12
		// incoming, all 10 are removed and 12 new ones inflated.
		if (rowBindings.size == layout.rows.size) {
			bindRows(rows = layout.rows)
		} else {
			removeExtraRows()
			addRowViews(rows = layout.rows)
		}
	}

	private fun removeExtraRows() {
		// Index 0 is the header row, which is always kept.
		val rows = binding.welriTorStandingTableLayout.children
		// Keep header row; collect first so removing does not skip views
		for (row in rows.filterIndexed { index, _ -> index != 0 }.toList()) {
			binding.welriTorStandingTableLayout.removeView(row)
		}
		rowBindings.clear()
	}

	private fun addRowViews(rows: List<Layout.Table.Row>) {
		val rowBindings = rows.map(::createRowBinding)
		this.rowBindings += rowBindings
		for (rowBinding in rowBindings) {
			binding.welriTorStandingTableLayout.addView(rowBinding.root)
		}
	}

	private fun bindRows(rows: List<Layout.Table.Row>) {
		// Relies on rowBindings and rows having equal size, which setTableLayout checks before
		// calling this.
		rowBindings.forEachIndexed { index, card ->
			bindRow(card, rows[index])
		}
	}

	private fun createRowBinding(row: Layout.Table.Row): WelriTorStandingRowViewBinding {
		// Not attached here; addRowViews adds the root to the table after binding.
		return WelriTorStandingRowViewBinding.inflate(inflater, binding.welriTorStandingTableLayout, false).also {
			bindRow(it, row)
		}
	}

	/**
	 * Listeners are replaced on every bind, so a reused row reports the team name of its latest
	 * data, which may be null.
	 */
	private fun bindRow(binding: WelriTorStandingRowViewBinding, row: Layout.Table.Row) = with(binding) {
		welriTorStandingRow.setBackgroundResource(row.backgroundColorResId)
		welriTorStandingRowLine.setBackgroundColor(row.lineColor)

		welriTorStandingRowRank.text = row.rank

		welriTorStandingRowTeamName.apply {
			text = row.teamName
			setOnClickListener {
				viewModel.onTeamClick(row.teamName)
			}
		}

		welriTorStandingRowGamesPlayed.text = row.gamesPlayed
		welriTorStandingRowGoalDifference.text = row.goalDifference
		welriTorStandingRowPoints.text = row.points

		with(ImageViewExtensions) {
			welriTorStandingRowImage.load(
				ImageRequest.Builder(row.imageSource).apply {
					setErrorResId(R.drawable.sport_table_teamlogo_default)
					setPlaceholderResId(R.drawable.sport_table_teamlogo_default)
				}.build()
			)
		}
		welriTorStandingRowImage.setOnClickListener {
			viewModel.onTeamClick(row.teamName)
		}

		bindScores(binding = binding, scores = row.scores)
	}

	private fun bindScores(binding: WelriTorStandingRowViewBinding, scores: Layout.Table.Row.Scores) {
		binding.welriTorStandingRowScores.apply {
			isVisible = scores.isVisible
			text = scores.text

			// A null resource id yields a null tint list, clearing any tint left by an earlier
			// bind of the same row.
			val backgroundTintList = scores.backgroundColorResId?.let {
				val backgroundColor = context.getColorOrDefault(it)
				ColorStateList.valueOf(backgroundColor)
			}
			setBackgroundTintList(backgroundTintList)
		}
	}

	private fun setTitleLayout(layout: Layout) {
		binding.welriTorStandingTitle.text = layout.title
	}

	private fun createBulletText(@ColorInt bulletColor: Int, text: String): Spannable {
		return SpannableString(text).apply {
			// The span covers the whole text, so one bullet in the given color is drawn before it.
			setSpan(
				/* what = */ BulletSpan(bulletGapWidth, bulletColor, bulletRadius),
				/* start = */ 0,
				/* end = */ text.length,
				/* flags = */ Spanned.SPAN_INCLUSIVE_EXCLUSIVE
			)
		}
	}

	private fun createLegendTextView(context: Context, item: Layout.Legend.Item): TextView {
		// The four-argument constructor applies the style as the default style resource, with no
		// theme attribute.
		return TextView(context, null, 0, R.style.AppTheme_TextColor_Blue).apply {
			id = View.generateViewId()
			text = createBulletText(item.bulletPointColor, item.text)
		}
	}

	/**
	 * Immutable description of one complete render; each emission replaces the title, sponsor,
	 * table and legend together.
	 */
	data class Layout(
		val legend: Legend,
		val sponsor: Sponsor,
		val table: Table,
		val title: String?,
	) {

		data class Table(
			val isLiveIndicatorVisible: Boolean,
			val rows: List<Row>,
		) {
			data class Row(
				@param:ColorRes
				val backgroundColorResId: Int,
				val gamesPlayed: String?,
				val goalDifference: String?,
				val imageSource: ImageSource?,

				@param:ColorInt
				val lineColor: Int,
				val points: String?,
				val rank: String?,
				val scores: Scores,
				val teamName: String?,
			) {

				data class Scores(
					@param:ColorRes
					val backgroundColorResId: Int?,
					val isVisible: Boolean,
					val text: String?,
				)
			}
		}

		data class Sponsor(
			val imageSource: ImageSource?,
			val isClickable: Boolean,
			val isTextVisible: Boolean,
			val isVisible: Boolean,
			val text: String?
		)

		data class Legend(
			val items: List<Item>
		) {

			data class Item(
				@ColorInt
				val bulletPointColor: Int,
				val text: String,
			)
		}
	}
}

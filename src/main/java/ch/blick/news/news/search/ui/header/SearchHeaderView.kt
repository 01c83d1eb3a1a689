/*
 * Search header layout showing a query input and a result count caption, driven by a
 * SearchHeaderViewModel. Nothing is wired until setViewModel runs. It makes the cancel button and
 * the keyboard search key send the typed text to submitQuery, fills the input with the initial
 * query, and subscribes to the count and action streams. Both subscriptions share one
 * CompositeDisposable, which is cleared when a ReleaseResourcesAction arrives.
 */
package ch.blick.news.news.search.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getQuantityStringOrNull
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.R
import ch.blick.news.news.databinding.SearchHeaderViewBinding

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class SearchHeaderView : ConstraintLayout {

    private val binding: SearchHeaderViewBinding = SearchHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    private val disposables = CompositeDisposable()

    private lateinit var viewModel: SearchHeaderViewModel

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    fun setViewModel(viewModel: SearchHeaderViewModel) {
        this.viewModel = viewModel
        with(binding) {
            // Submits whatever is currently typed, the same path as the keyboard search key.
            cancelButton.setThrottledClickHandler { viewModel.submitQuery(getUserQuery()) }
            bindSearchText()
        }
        subscribeToSearchResultCount()
        subscribeToActions()
    }

    private fun subscribeToActions() {
        viewModel.actions.subscribe(
            ::handleViewModelAction,
            Timber.Forest::e
        ).addTo(disposables)
    }

    private fun clearSubscriptions() {
        disposables.clear()
    }

    private fun getUserQuery() = binding.searchInput.text.toString()

    private fun createEditorActionListener() = TextView.OnEditorActionListener { _, actionId, _ ->
        handleSearchSubmit(actionId)
    }

    /**
     * The plural form follows the count, e.g. 1 selects the singular caption. A null from
     * getQuantityStringOrNull leaves the title empty.
     */
    private fun setSearchResultText(searchResultCount: Int) =
        with(binding.titleText) {
            val resultText = context.getQuantityStringOrNull(
                R.plurals.caption_result,
                searchResultCount,
                searchResultCount
            )
            text = resultText
        }

    /**
     * Only the IME search action submits. Returning false for any other action leaves it to the
     * default editor handling.
     */
    private fun handleSearchSubmit(actionId: Int): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
            viewModel.submitQuery(getUserQuery())
            true
        }
        else -> false
    }

    private fun handleViewModelAction(action: SearchHeaderViewModelAction) = when (action) {
        // Clearing also disposes this action subscription, so later counts and actions are ignored
        // until setViewModel subscribes again.
        ReleaseResourcesAction -> clearSubscriptions()
    }

    private fun bindSearchText() {
        with(binding.searchInput) {
            setText(viewModel.getInitialQuery())
            setOnEditorActionListener(createEditorActionListener())
        }
    }

    private fun subscribeToSearchResultCount() {
        viewModel.searchResultCounts.subscribe(
            ::setSearchResultText,
            Timber.Forest::e
        ).addTo(disposables)
    }
}

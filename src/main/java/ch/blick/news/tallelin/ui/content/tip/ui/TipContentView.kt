/*
 * Binds a tip form layout to TipContentViewModel. The description field pushes every edit into the
 * view model, and a three-column grid shows the media items followed by an add entry. bind must
 * run first, because it sets the lateinit view model before it wires the views and opens two Rx
 * subscriptions. Layout emissions redraw the field, the max-count hint, the media list and the add
 * entry. Action emissions toggle the description error or clear the subscriptions, which share one
 * CompositeDisposable.
 */
package ch.blick.news.tallelin.ui.content.tip.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getQuantityStringOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.tallelin.ui.R
import ch.blick.news.tallelin.ui.content.ui.ContentView
import ch.blick.news.tallelin.ui.content.ui.ContentViewModel
import ch.blick.news.tallelin.ui.content.ui.MediaItemsAdapter
import ch.blick.news.tallelin.ui.content.ui.MediaItemsAddAdapter
import ch.blick.news.tallelin.ui.content.ui.MediaItemsItemDecorator
import ch.blick.news.tallelin.ui.databinding.TallelinTipContentBinding

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class TipContentView(
    private val binding: TallelinTipContentBinding
) : ContentView {

    private val disposables = CompositeDisposable()
    private lateinit var viewModel: TipContentViewModel
    /**
     * The cancel callback receives the tapped position and passes it straight to removeMediaItem.
     */
    private val mediaItemsAdapter = MediaItemsAdapter(::onMediaItemCancelClick)
    private val mediaItemsAddAdapter = MediaItemsAddAdapter(::onMediaItemAddClick)
    /**
     * Media items come first and the add entry follows, so the add entry sits after the last media
     * item in the grid.
     */
    private val concatAdapter = ConcatAdapter(mediaItemsAdapter, mediaItemsAddAdapter)

    // Context of the root view
    private val context: Context
        get() = view.context

    override fun bind(viewModel: ContentViewModel) {

        // This cast throws if any other ContentViewModel is passed. It must come before the setup
        // calls, because they all read viewModel.
        this.viewModel = viewModel as TipContentViewModel

        setupViews()
        subscribeLayout()
        subscribeViewModelActions()
    }

    override fun unbind() {

        // unbind leaves the subscriptions open. In this class, only a ReleaseResourcesAction
        // clears them.
        viewModel.refreshLayout()
    }

    override val view: View
        get() = binding.root

    private fun setupViews() {

        binding.contentTipDescriptionTextInputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {

                    // A null Editable becomes a null description, not an empty one.
                    viewModel.updateDescription(s?.toString())
                }
            }
        )

        binding.recyclerView.run {

            // No span lookup is set, so each media item and the add entry take one of the three
            // cells in a row.
            layoutManager = GridLayoutManager(this@TipContentView.context, 3)
            addItemDecoration(MediaItemsItemDecorator(this@TipContentView.context))
            adapter = concatAdapter
        }
    }

    private fun subscribeLayout() {

        viewModel.observeLayout()
            .subscribe(
                { layout -> setLayout(layout) },
                { throwable -> Timber.e(throwable) },
            )
            .addTo(disposables)
    }

    private fun subscribeViewModelActions() {

        viewModel.observeActions()
            .subscribe(
                { viewModelAction -> handleViewModelActions(viewModelAction) },
                { throwable -> Timber.e(throwable) },
            )
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {

        val context = binding.inputLayout.context

        binding.inputLayout.helperText = context.getStringOrNull(R.string.tallelin_tip_description)
        // The watcher is already attached, so this setText also reaches updateDescription; it only
        // runs when the text differs.
        if (binding.contentTipDescriptionTextInputEditText.text?.toString().orEmpty() != layout.description.orEmpty()) {
            binding.contentTipDescriptionTextInputEditText.setText(layout.description)
        }
        binding.contentTipMaximumMediaCountTextView.isVisible = layout.isMaxMediaItemsCountTextVisible

        // The add entry's visibility is set separately from this list, so showing or hiding it
        // does not change the media items.
        mediaItemsAdapter.submitList(layout.mediaItemLayoutList)

        mediaItemsAddAdapter.setVisible(layout.isAddMediaItemVisible)
    }

    private fun handleViewModelActions(viewModelAction: TipContentViewModelAction) {

        // Each tip action type maps to exactly one handler.
        when (viewModelAction) {

            ReleaseResourcesAction -> releaseResources()
            ResetDescriptionValidationAction -> resetDescriptionValidation()
            is ShowValidationErrorsAction -> showValidationErrors(viewModelAction)
        }
    }

    private fun resetDescriptionValidation() {

        binding.inputLayout.run {

            isErrorEnabled = false
            error = null
        }
    }


    private fun showValidationErrors(action: ShowValidationErrorsAction) {

        binding.inputLayout.run {

            // The enabled state and the message follow the same flag, so hiding the error also
            // drops its text.
            isErrorEnabled = action.isDescriptionValidationErrorVisible

            error = if (action.isDescriptionValidationErrorVisible) {
                getValidationErrorMessage(context, action.descriptionValidationErrorCharactersQuantity)
            } else {
                null
            }
        }
    }

    private fun getValidationErrorMessage(context: Context, characterQuantity: Int): String? {

        // The quantity is passed twice. The first copy picks the plural form and the second fills
        // the format argument, so 20 selects the form for 20 and prints 20 in it.
        return context.getQuantityStringOrNull(
            R.plurals.tallelin_tip_description_validation_error,
            characterQuantity,
            characterQuantity,
        )
    }

    private fun releaseResources() {

        // Unlike dispose, clear leaves the composite reusable, so a later bind can add new
        // subscriptions to it.
        disposables.clear()
    }

    private fun onMediaItemAddClick() {

        viewModel.notifyAddMediaClicked()
    }

    private fun onMediaItemCancelClick(position: Int) {

        viewModel.removeMediaItem(position)
    }

    companion object

    /**
     * This is the snapshot the view model emits. setLayout treats a null description as empty text
     * when it compares it with the field.
     */
    data class Layout(
        val description: String?,
        val isAddMediaItemVisible: Boolean,
        val isMaxMediaItemsCountTextVisible: Boolean,
        val mediaItemLayoutList: List<MediaItemsAdapter.MediaItemViewHolder.Layout>,
    )
}

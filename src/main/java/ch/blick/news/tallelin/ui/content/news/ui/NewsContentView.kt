/*
 * Binds a news form (a description field, a media grid and validation messages) to a
 * NewsContentViewModel through two Rx streams. bind casts the generic view model, subscribes to
 * layout states and to one-off actions, and then wires the text watcher and the grid. Both
 * subscriptions share one CompositeDisposable, which ReleaseResourcesAction clears. Layouts set
 * the field text, the media adapters and the max-count label, while actions show or reset error
 * states. User input goes back by direct calls: typing calls updateDescription, and tile clicks
 * call onAddMediaItemClick or removeMediaItem.
 */
package ch.blick.news.tallelin.ui.content.news.ui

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
import ch.blick.news.tallelin.ui.databinding.TallelinNewsContentBinding

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class NewsContentView(
    private val binding: TallelinNewsContentBinding
) : ContentView {

    /**
     * Full render state pushed by the view model; setLayout applies every field each time, so a
     * layout must describe the whole screen and not just a change.
     */
    data class Layout(
        val description: String?,
        val isAddMediaItemVisible: Boolean,
        val isMaxMediaItemsCountTextVisible: Boolean,
        val mediaItemLayoutList: List<MediaItemsAdapter.MediaItemViewHolder.Layout>
    )

    private val disposables = CompositeDisposable()

    private val mediaItemsAdapter = MediaItemsAdapter(
        ::onMediaItemCancelClick
    )

    private val mediaItemsAddAdapter = MediaItemsAddAdapter(
        ::onMediaItemAddClick
    )

    /**
     * The add adapter's items follow the media tiles, so the add tile sits after the last picked
     * item in the grid.
     */
    private val concatAdapter = ConcatAdapter(
        mediaItemsAdapter,
        mediaItemsAddAdapter
    )

    override val view: View
        get() = binding.root

    /**
     * Set only in bind, so unbind or any click before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: NewsContentViewModel

    private val context get() = view.context

    override fun bind(viewModel: ContentViewModel) {
        // The cast throws ClassCastException for any other ContentViewModel type.
        this.viewModel = viewModel as NewsContentViewModel
        subscribeToLayout()
        subscribeToActions()
        setupViews()
    }

    override fun unbind() {
        // Pushes a layout built from the current model. Description edits only change the model
        // and emit no layout, so this keeps the subject's replayed latest layout in step with the
        // typed text for a later bind.
        viewModel.refreshLayout()
    }

    private fun setupViews() = binding.run {
        contentNewsDescriptionTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Each edit goes straight into the model, and a null Editable becomes a null
            // description.
            override fun afterTextChanged(s: Editable?) = viewModel.updateDescription(s?.toString())
        })
        // Three columns per row. With the add tile hidden at nine items, the grid shows at most
        // nine tiles: for example, eight items plus the add tile fill three full rows.
        mediaItemsRecyclerView.layoutManager = GridLayoutManager(context, 3)
        mediaItemsRecyclerView.addItemDecoration(MediaItemsItemDecorator(context))
        mediaItemsRecyclerView.adapter = concatAdapter
    }

    private fun subscribeToLayout() {
        viewModel.observeLayout()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToActions() {
        viewModel.observeActions()
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) = binding.run {
        descriptionTextInputLayout.helperText = descriptionTextInputLayout.context.getStringOrNull(R.string.tallelin_description_helper_text)
        // setText fires afterTextChanged, which calls updateDescription and so also emits
        // ResetDescriptionValidationAction, so it only runs when the text differs.
        if (contentNewsDescriptionTextInputEditText.text?.toString().orEmpty() != layout.description.orEmpty()) {
            contentNewsDescriptionTextInputEditText.setText(layout.description)
        }
        // The label and the add tile come from the same check in the view model, so the label is
        // visible exactly when the add tile is hidden.
        contentNewsMaximumMediaCountTextView.isVisible = layout.isMaxMediaItemsCountTextVisible
        mediaItemsAdapter.submitList(layout.mediaItemLayoutList)
        mediaItemsAddAdapter.setVisible(layout.isAddMediaItemVisible)
    }

    /**
     * Used as an expression, so the compiler requires a branch for every action type, and a new
     * action needs one here.
     */
    private fun handleViewModelActions(action: NewsContentViewModelAction) = when (action) {
        ReleaseResourcesAction -> releaseResources()
        is ShowValidationErrorsAction -> showValidationErrors(action)
        ResetDescriptionValidationAction -> resetDescriptionValidation()
        ResetMediaItemsValidationAction -> resetMediaItemsValidation()
    }

    /**
     * Unlike dispose, clear leaves the container usable, so a later bind can add fresh
     * subscriptions. It also ends the actions subscription that delivered this call.
     */
    private fun releaseResources() = disposables.clear()

    private fun showValidationErrors(action: ShowValidationErrorsAction) = binding.run {
        mediaItemsAddAdapter.setErrorEnabled(action.isMediaItemsValidationErrorVisible)
        descriptionTextInputLayout.isErrorEnabled = action.isDescriptionValidationErrorVisible
        // The quantity is the number of characters still missing, for example 3 for a trimmed
        // description of 7 characters. With no error, the null text and the disabled error state
        // remove the message.
        descriptionTextInputLayout.error = if (action.isDescriptionValidationErrorVisible) {
            descriptionTextInputLayout.context.getQuantityText(
                quantity = action.descriptionValidationErrorCharactersQuantity
            )
        } else {
            null
        }
        contentNewsMediaPickerErrorTextView.run {
            // A null res id clears the text instead of calling setText with an id.
            if (action.mediaItemsValidationErrorTextResId != null) {
                setText(action.mediaItemsValidationErrorTextResId)
            } else {
                text = null
            }
            isVisible = action.isMediaItemsValidationErrorVisible
        }
    }

    /**
     * Runs after every description edit through updateDescription, so a shown error disappears as
     * soon as the user types.
     */
    private fun resetDescriptionValidation() = binding.run {
        descriptionTextInputLayout.isErrorEnabled = false
        descriptionTextInputLayout.error = null
    }

    /**
     * Triggered by an add-tile click; it hides both the tile's error state and the picker error
     * text.
     */
    private fun resetMediaItemsValidation() = binding.run {
        mediaItemsAddAdapter.setErrorEnabled(false)
        contentNewsMediaPickerErrorTextView.isVisible = false
    }

    private fun onMediaItemAddClick() {
        viewModel.onAddMediaItemClick()
    }

    /**
     * The position comes from the media adapter and is passed unchanged as an index into the
     * model's URI list.
     */
    private fun onMediaItemCancelClick(mediaItemPosition: Int) {
        viewModel.removeMediaItem(mediaItemPosition)
    }

    // Text telling how many description characters are still missing
    private fun Context.getQuantityText(quantity: Int) =
        getQuantityStringOrNull(R.plurals.tallelin_description_validation_error, quantity, quantity)
}

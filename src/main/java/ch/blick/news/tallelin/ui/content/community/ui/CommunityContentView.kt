/*
 * Binds a community content form, made of a description field and a three-column media grid, to a
 * CommunityContentViewModel. bind casts the view model, subscribes to its layouts and actions
 * streams, and then wires the text listener and the grid. Each emitted Layout rewrites the field
 * text, the media list and the visibility of the add item. Actions reset or show validation
 * errors, or drop both subscriptions. Text edits, cancel clicks and add clicks go back to the view
 * model as direct calls, so bind must run before any of them.
 */
package ch.blick.news.tallelin.ui.content.community.ui

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getQuantityStringOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.tallelin.ui.content.ui.ContentView
import ch.blick.news.tallelin.ui.content.ui.ContentViewModel
import ch.blick.news.tallelin.ui.content.ui.MediaItemsAdapter
import ch.blick.news.tallelin.ui.content.ui.MediaItemsAddAdapter
import ch.blick.news.tallelin.ui.content.ui.MediaItemsItemDecorator
import ch.blick.news.tallelin.ui.databinding.TallelinCommunityContentBinding
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class CommunityContentView(private val binding: TallelinCommunityContentBinding) :
    ContentView {

    /**
     * Holds both view-model subscriptions. Only ReleaseResourcesAction clears it, not unbind.
     */
    private val disposables = CompositeDisposable()
    /**
     * The cancel callback's Int is handed unchanged to removeMediaItem as the item position.
     */
    private val mediaItemsAdapter = MediaItemsAdapter {
        onMediaItemCancelClick(it)
    }
    private val mediaItemsAddAdapter = MediaItemsAddAdapter {
        onMediaItemAddClick()
    }
    /**
     * The add adapter's items follow all media items, so they sit after them in the grid.
     */
    private val concatAdapter = ConcatAdapter(
        mediaItemsAdapter,
        mediaItemsAddAdapter
    )

    /**
     * Set only in bind. A callback that fires before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CommunityContentViewModel

    override val view: View
        get() = binding.root

    private val viewContext: Context
        get() = view.context

    /**
     * Throws ClassCastException for any other ContentViewModel. The subscriptions start before the
     * text listener is attached, so a layout delivered during subscribe is not echoed back.
     */
    override fun bind(viewModel: ContentViewModel) {
        this.viewModel = viewModel as CommunityContentViewModel

        subscribeToLayout()
        subscribeToViewModelActions()
        setupViews()
    }

    /**
     * The when has no else branch, so a new action type fails to compile until it is handled here.
     */
    private fun handleViewModelActions(action: CommunityContentViewModelAction) = when (action) {
        ReleaseResourcesAction -> releaseResources()
        ResetDescriptionValidationAction -> resetDescriptionValidation()
        ResetMediaItemsValidationAction -> resetMediaItemsValidation()
        is ShowValidationErrorsAction -> showValidationErrors(action)
    }

    private fun onMediaItemAddClick() {
        viewModel.onAddMediaItemClick()
    }

    /**
     * Only asks for a layout refresh. The subscriptions stay live until ReleaseResourcesAction.
     */
    override fun unbind() {
        viewModel.refreshLayout()
    }

    private fun onMediaItemCancelClick(position: Int) {
        viewModel.removeMediaItem(position)
    }

    /**
     * clear disposes the subscriptions but keeps the container usable, so a later bind can
     * subscribe again.
     */
    private fun releaseResources() {
        disposables.clear()
    }

    private fun resetDescriptionValidation() {
        binding.contentCommunityDescriptionTextInputLayout.apply {
            isErrorEnabled = false
            error = null
        }
    }

    /**
     * Turns off both media error signals: the add adapter's error state and the message below the
     * grid.
     */
    private fun resetMediaItemsValidation() {
        mediaItemsAddAdapter.setErrorEnabled(false)
        binding.contentCommunityMediaPickerErrorTextView.apply {
            isVisible = false
        }
    }

    /**
     * Every flag is written, true or false, so one action sets the whole error state at once.
     */
    private fun showValidationErrors(action: ShowValidationErrorsAction) {
        mediaItemsAddAdapter.setErrorEnabled(action.isMediaItemsValidationErrorVisible)

        val descriptionTextInputLayout = binding.contentCommunityDescriptionTextInputLayout
        val mediaPickerTextView = binding.contentCommunityMediaPickerErrorTextView

        descriptionTextInputLayout.apply {
            isErrorEnabled = action.isDescriptionValidationErrorVisible
            // Error text is cleared when the error is disabled. The quantity both picks the
            // plural form and fills its placeholder.
            error = if (action.isDescriptionValidationErrorVisible) {
                formatMaxMediaCountText(context, action.descriptionValidationErrorCharactersQuantity)
            } else {
                null
            }
        }

        mediaPickerTextView.apply {
            // With no resource id the text is nulled, so an older message is not shown again.
            val mediaItemsError = action.mediaItemsValidationErrorTextResId
            when {
                mediaItemsError != null -> setText(mediaItemsError)
                else -> text = null
            }
            isVisible = action.isMediaItemsValidationErrorVisible
        }
    }

    /**
     * Runs for every emitted layout and writes each field, so the view mirrors the latest one.
     */
    private fun setLayout(layout: Layout) = layout.run {
        binding.contentCommunityDescriptionTextInputLayout.apply {
            helperText = context.getStringOrNull(R.string.tallelin_community_description_helper)
        }

        // setText fires the doAfterTextChanged listener, so a layout whose description differs
        // pushes it back into the view model.
        if (binding.contentCommunityDescriptionTextInputEditText.text?.toString().orEmpty() != description.orEmpty()) {
            // orEmpty makes null and empty equal, so an empty field with a null description skips
            // setText. Equal text also skips it, which avoids a listener round trip and a cursor
            // reset.
            binding.contentCommunityDescriptionTextInputEditText.setText(description)
        }

        binding.contentCommunityMaximumMediaCountTextView.isVisible = isMaxMediaItemsCountTextVisible

        mediaItemsAdapter.submitList(mediaItemLayoutList)

        mediaItemsAddAdapter.setVisible(isAddMediaItemVisible)
    }

    private fun setupViews() {
        binding.contentCommunityDescriptionTextInputEditText.apply {
            // Every edit, including one caused by setText, calls updateDescription.
            doAfterTextChanged { editable ->
                viewModel.updateDescription(editable?.toString())
            }
        }

        binding.contentCommunityMediaItemsRecyclerView.apply {
            // The concat adapter's items share these three columns.
            layoutManager = GridLayoutManager(viewContext, 3)
            addItemDecoration(MediaItemsItemDecorator(viewContext))
            adapter = concatAdapter
        }
    }

    private fun subscribeToLayout() {
        // Errors are only logged. In Rx an error ends the stream, so no later layouts arrive.
        viewModel.layouts
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToViewModelActions() {
        viewModel.actions
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)
    }

    companion object {
        private fun formatMaxMediaCountText(context: Context, quantity: Int) = context.getQuantityStringOrNull(R.plurals.tallelin_max_media_count, quantity, quantity)
    }


    /**
     * An immutable snapshot of the form. A null description shows as an empty field.
     */
    data class Layout(
        val description: String?,
        val isAddMediaItemVisible: Boolean,
        val isMaxMediaItemsCountTextVisible: Boolean,
        val mediaItemLayoutList: List<MediaItemsAdapter.MediaItemViewHolder.Layout>,
    )
}

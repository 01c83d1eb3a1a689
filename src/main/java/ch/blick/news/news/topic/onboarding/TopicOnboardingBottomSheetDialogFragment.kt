/*
 * Shows a topic onboarding bottom sheet with a rounded theme, a topic image and two tappable
 * views. The view binding lives from onCreateView to onDestroyView. onViewCreated loads the image
 * from the view model and wires continue to go back and close, and the title to open the Abo page.
 */
package ch.blick.news.news.topic.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.blick.news.R
import ch.blick.news.base.ui.ScopeBottomSheetDialogFragment
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.news.databinding.DialogTopicOnboardingBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class TopicOnboardingBottomSheetDialogFragment : ScopeBottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog_Rounded

    private var _binding: DialogTopicOnboardingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private val viewModel: TopicOnboardingBottomSheetDialogViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogTopicOnboardingBinding.inflate(inflater, container, false)
        _binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed while the fragment instance may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(ImageViewExtensions) {
            binding.topicImage.load(ImageRequest.Builder(viewModel.getTopicImageSource()).build())
        }

        binding.continueButton.setOnClickListener { this.onCloseClicked(it) }
        binding.titleText.setOnClickListener { this.onInfoClicked(it) }
    }

    /**
     * Navigation goes back through the view model first, and only then does the sheet dismiss
     * itself.
     */
    private fun onCloseClicked(view: View) {
        viewModel.navigateBack()
        dismiss()
    }

    /**
     * The sheet is not dismissed here, so it stays open behind the opened link.
     */
    private fun onInfoClicked(view: View) {
        viewModel.openAboPage()
    }
}

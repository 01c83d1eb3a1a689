package ch.blick.news.news.subscription.aboShop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.blick.news.base.ui.ScopeDialogFragment
import ch.blick.news.news.databinding.DialogAboShopBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Its scope is linked to the opening fragment's scope, where the view model finds that screen's
 * event subject.
 */
class AboShopDialogFragment : ScopeDialogFragment() {

    private var _binding: DialogAboShopBinding? = null

    private val viewModel: AboShopDialogViewModel by viewModel()

    /**
     * Valid only between `onCreateView` and `onDestroyView`.
     */
    private val binding: DialogAboShopBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogAboShopBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstButton.setOnClickListener(::onOkClick)
        binding.secondButton.setOnClickListener(::onCancelClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onOkClick(view: View) {
        viewModel.onPositiveButtonClick()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {

        fun newInstance(): AboShopDialogFragment = AboShopDialogFragment()
    }
}

/*
 * Bottom sheet that shows one feature's experiment detail and lets the user force a variant for
 * each rule. On view creation it reads the enabled flag, default value and rule layouts from the
 * view model. It renders one ExperimentRuleView per layout, tagged with the rule name. On save it
 * reads each view's checked index back by that tag, then dismisses. The view model is created
 * lazily with the feature id from the fragment arguments, so the fragment must be built through
 * newInstance.
 */
package ch.blick.news.abtesting.ui.experiment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ch.blick.news.R
import ch.blick.news.abtesting.ui.databinding.ExperimentDetailFragmentBinding
import ch.blick.news.base.extensions.setThrottledClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExperimentDetailBottomSheetDialogFragment : BottomSheetDialogFragment() {

  override fun getTheme(): Int {
    return R.style.ThemeOverlay_App_BottomSheetDialog_Rounded
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = ExperimentDetailFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding together with the view so the fragment does not hold it beyond the view's
    // lifetime.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindFeatureValue(viewModel.getEnabled())
    bindDefaultValue(viewModel.getDefaultValue())
    bindRules(viewModel.getRuleLayouts())
    setupSaveButton()
  }

  private fun setupSaveButton() {
    binding.featureSaveButton.setThrottledClickHandler { onSaveClicked() }
  }

  private fun onSaveClicked() {
    // Null when the view model has no rule layouts, and then passed on as null.
    val forcedRules = viewModel.getRuleLayouts()?.let { layouts ->
      collectVariantIndices(layouts.map { layout -> layout.name })
    }

    viewModel.saveForcedVariations(forcedRules)
    dismiss()
  }

  private fun collectVariantIndices(ruleNames: List<String>): Map<String, Int?> {
    return ruleNames.associateWith { ruleName ->
      val ruleView = binding.featureRules.findViewWithTag<ExperimentRuleView>(ruleName)
      ruleView.checkedVariantIndex
    }
  }

  private fun bindDefaultValue(defaultValue: String?) {
    binding.featureDefaultValue.text = defaultValue
  }

  private fun bindFeatureValue(isOn: Boolean?) {
    // A null flag renders as the text null.
    binding.featureIsOn.text = isOn.toString()
  }

  private fun bindRules(ruleLayouts: List<ExperimentRuleView.Layout>?) {
    binding.featureRulesLabel.isVisible = !ruleLayouts.isNullOrEmpty()

    val rulesContainer = binding.featureRules
    // Cleared first so that binding again does not stack duplicate rule views.
    rulesContainer.removeAllViews()

    ruleLayouts?.map { layout ->
      createRuleView(layout)
    }?.forEach { ruleView ->
      rulesContainer.addView(
        ruleView,
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT),
      )
    }
  }

  private fun createRuleView(layout: ExperimentRuleView.Layout): ExperimentRuleView {
    return ExperimentRuleView(binding.root.context, null).also { createdView ->
      createdView.tag = layout.name
      createdView.setLayout(layout)
    }
  }

  companion object {

    fun newInstance(featureId: String): ExperimentDetailBottomSheetDialogFragment {
      return ExperimentDetailBottomSheetDialogFragment().apply {
        arguments = Bundle().apply {
          putString("featureId", featureId)
        }
      }
    }

    private fun Bundle.requireFeatureId(): String {
      // Throws when the arguments lack the featureId key that newInstance writes.
      return getString("featureId")
        ?: throw RuntimeException("Unable to start FeatureDetail screen without a featureId")
    }
  }

  private var _binding: ExperimentDetailFragmentBinding? = null

  private val binding: ExperimentDetailFragmentBinding
    get() = _binding!!

  private val viewModel: ExperimentDetailViewModel by viewModel { parametersOf(arguments?.requireFeatureId()) }
}

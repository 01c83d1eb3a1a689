/*
 * Settings screen where the user chooses a start screen from a toggle group of buttons. onCreate
 * inflates and checks the layout, then runs setup in a set order: toolbar, pre-selecting the view
 * model's saved choice, attaching the checked listener, and subscribing to view-model actions.
 * Button checks go to the view model, which answers with show-icon actions that set or clear the
 * icon on the named button. Subscriptions are held in a CompositeDisposable that is disposed in
 * onDestroy.
 */
package ch.blick.news.settings.startscreen.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import ch.blick.news.blickUiComponents.toolbar.Toolbar

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

import compat.CompatActivity

import disposal.CompositeDisposable

import logging.Timber

import reactive.Observable

import scoping.ScopeProvider

import settingsactions.SettingsStartScreenShowIconAction
import settingsactions.SettingsStartScreenViewModelAction

import settingsbinding.SettingsStartScreenBinding

import utils.DisposableUtils
import utils.ResourceCompatHelper

import viewmodelfactory.ViewModelResolver

import views.ViewFinder

class SettingsStartScreenActivity : CompatActivity() {

	companion object {
		fun createIntent(context: Context): Intent {
			return Intent(context, SettingsStartScreenActivity::class.java)
		}
	}

	private lateinit var binding: SettingsStartScreenBinding
	/**
	 * Resolved from the activity's view-model store and scope on first use, which happens in
	 * onCreate; NONE skips locking, so it must only be read from the main thread.
	 */
	private val viewModel: SettingsStartScreenViewModel by lazy(LazyThreadSafetyMode.NONE) {
		val store = viewModelStore
		val extras = defaultViewModelCreationExtras
		val scope = ScopeProvider.getScope(this)
		ViewModelResolver.resolveViewModel(
			SettingsStartScreenViewModel::class,
			store,
			extras = extras,
			qualifier = null,
			scope = scope,
			parameters = null
		)
	}
	private val disposables = CompositeDisposable()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Fails with the resource name of the first required child view that is missing
		val view = layoutInflater.inflate(2131623968, null, false)
		var missingViewId = 2131427942
		if (ViewFinder.findChildViewById(2131427942, view) as ConstraintLayout? != null) {
			missingViewId = 2131429288
			if (ViewFinder.findChildViewById(2131429288, view) as MaterialButton? != null) {
				missingViewId = 2131429289
				if (ViewFinder.findChildViewById(2131429289, view) as MaterialButton? != null) {
					missingViewId = 2131429290
					val toolbar = ViewFinder.findChildViewById(2131429290, view) as Toolbar?
					if (toolbar != null) {
						missingViewId = 2131429594
						val toggleGroup = ViewFinder.findChildViewById(2131429594, view) as MaterialButtonToggleGroup?
						if (toggleGroup != null) {
							missingViewId = 2131429597
							if (ViewFinder.findChildViewById(2131429597, view) as AppCompatTextView? != null) {
								// The layout root must be a LinearLayout; the binding keeps only
								// the root, toolbar and toggle group, while the other three views
								// are only checked for presence.
								val root = view as LinearLayout
								binding = SettingsStartScreenBinding(root, toolbar, toggleGroup)

								setContentView(root)
								setupToolbar()
								viewModel.getSelectedViewId().also { startScreen -> selectButton(startScreen) }
								// The listener is attached after the initial selection, so
								// pre-selecting the saved button is not reported back to the view
								// model.
								setupToggleGroup()
								observeActions(viewModel.getActions())
								return
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingViewId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Ends the action subscription so no action reaches the destroyed activity.
		disposables.dispose()
	}

	private fun setupToolbar() {
		binding.settingsStartScreenToolbar.setStartButton(2131231116, onBackButtonClicked = ::onCloseClicked)
	}

	private fun setupToggleGroup() {
		// Fires for both checking and unchecking, and isChecked tells the view model which of the
		// two happened.
		binding.settingsStartScreenToggleGroup.addOnButtonCheckedListener { _, viewId, isChecked ->
			viewModel.onStartScreenChecked(
				isChecked = isChecked,
				viewId = viewId
			)
		}
	}

	private fun observeActions(actions: Observable<SettingsStartScreenViewModelAction>) {
		actions
			.subscribe(
				{ action: SettingsStartScreenViewModelAction -> handleViewModelAction(action) },
				{ throwable: Throwable -> Timber.e(throwable) }
			)
			.also { disposable -> DisposableUtils.addTo(disposable, disposables) }
	}

	private fun handleViewModelAction(action: SettingsStartScreenViewModelAction) {
		when (action) {
			is SettingsStartScreenShowIconAction -> setButtonIcon(action.isIconVisible.iconFor(), action.viewId)
		}
	}

	/**
	 * Maps visibility to a drawable: true gives the shared default icon, while false gives null,
	 * which clears the button's icon.
	 */
	private fun Boolean.iconFor(): Drawable? {
		return when (this) {
			true -> defaultIcon
			false -> null
		}
	}

	private fun setButtonIcon(drawable: Drawable?, viewId: Int) {
		// If the ID finds no view, or a view that is not a MaterialButton, nothing changes and
		// only an error is logged.
		findViewById<View>(viewId).let { button ->
			when (button) {
				is MaterialButton -> button.icon = drawable
				else -> Timber.e("The view with the viewId: $viewId is not of type MaterialButton")
			}
		}
	}

	private fun selectButton(viewId: Int) {
		binding.settingsStartScreenToggleGroup.b(viewId, true)
		// The initially selected button also shows the default icon, matching what later show-icon
		// actions do.
		setButtonIcon(true.iconFor(), viewId)
	}

	/**
	 * Loaded once on first use and reused for every button that shows an icon.
	 */
	private val defaultIcon by lazy {
		textFromViewId()
	}

	private fun textFromViewId(): Drawable? =
		ResourceCompatHelper.getCompatDrawable(this, SettingsStartScreenViewModel.getSelectedIconResId())

	private fun onCloseClicked(view: View) {
		finish()
	}
}

/*
 * Shows the detail sheet for one consent purpose group in a bottom sheet dialog, lets the user
 * flip its consent and leg-int switches, and writes each change through OTPublishersHeadlessSDK.
 * Before onCreateView the caller must set pcData and pcResponseData and pass arguments whose
 * SUBGROUP_ARRAY holds the group JSON. installInitialData builds a PCTheme from the pcUIData
 * section, merges it with the preset theme and parses the PurposeData that drives the rest.
 * applyUiStyles styles the inflated views and picks which of the layout's duplicated link, label
 * and switch views are visible, handing groups with sub groups to bindPurposeViews, which also
 * attaches a PurposeAdapter for the children. Switch clicks write consent through the SDK, record
 * ConsentEvent entries into the shared eventList and cascade to child groups, while onResume and
 * refreshAdapter re-read the SDK's local values so the switches match stored state.
 */
package com.lansano.otpublishers.headless.cmp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils2
import com.lansano.otpublishers.headless.Internal.JsonUtils
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.EventList
import com.lansano.otpublishers.headless.Internal.Helper.CookieHelper
import com.lansano.otpublishers.headless.Internal.Helper.GeneralVendorHelper
import com.lansano.otpublishers.headless.Internal.Helper.LogUtils
import com.lansano.otpublishers.headless.Internal.Helper.PrefsHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.OTSharedPreference
import com.lansano.otpublishers.headless.Internal.Preferences.SettingsPreferences
import com.lansano.otpublishers.headless.Internal.profile.ProfileHelper
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.ActionListener
import com.lansano.otpublishers.headless.UI.Helper.OTUIUtils
import com.lansano.otpublishers.headless.UI.Helper.TypefaceHelper
import com.lansano.otpublishers.headless.UI.UIProperty.ColorParser
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty
import com.lansano.otpublishers.headless.UI.UIProperty.OTPCThemeProvider
import com.lansano.otpublishers.headless.UI.UIProperty.PCPropertyMerger
import com.lansano.otpublishers.headless.UI.UIProperty.PCTheme
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.adapter.SubGroupListener
import com.lansano.otpublishers.headless.UI.fragment.SdkListFragment
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment
import com.lansano.otpublishers.headless.UI.mobiledatautils.FragmentUtils
import com.lansano.otpublishers.headless.UI.mobiledatautils.LinkAccessibilityDelegate
import com.lansano.otpublishers.headless.cmp.PurposeDataParser
import com.lansano.otpublishers.headless.cmp.UiPropertyParser
import com.lansano.otpublishers.headless.cmp.ui.PCTextUtils
import com.lansano.otpublishers.headless.cmp.ui.adapters.PurposeAdapter
import com.lansano.otpublishers.headless.cmp.ui.adapters.PurposeAdapter.PurposeAdapterListener
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PCData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeData

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress(
    "RestrictedApi"
)
/**
 * Serves as its own click listener for the back button and link views, as the
 * PurposeAdapterListener handed to PurposeAdapter, as an ActionListener for dialog actions and as
 * the SubGroupListener of the SDK list fragment, so callbacks from those children land on the
 * overrides further down.
 */
class PcDetailFragment : BottomSheetDialogFragment(), View.OnClickListener, PurposeAdapterListener,
    ActionListener, SubGroupListener {

    /**
     * Every view field stays null until onCreateView binds it, and most methods dereference these
     * fields with !!, so none of the UI methods may run before the view is inflated.
     */
    var summaryTitleView: TextView? = null
    var summaryDescView: TextView? = null
    var subTitleView: TextView? = null
    var legIntDescView: TextView? = null
    var vendorLinkView: TextView? = null
    var legIntTitleLabel: TextView? = null
    var legalTextLink: TextView? = null
    var consentToggle: SwitchCompat? = null
    var legIntToggle: SwitchCompat? = null
    var consentSwitchNonIab: SwitchCompat? = null
    var legIntSwitchNonIab: SwitchCompat? = null
    var consentToggleNonIab: SwitchCompat? = null
    var parentConsentSwitchNonIab: SwitchCompat? = null

    var legIntTitleView: TextView? = null
    var consentTitleView: TextView? = null
    var consentDescView: TextView? = null
    var alwaysActiveLabel: TextView? = null
    var alwaysActiveLabel2: TextView? = null
    var alwaysActiveLabel3: TextView? = null
    var alwaysActiveLabel4: TextView? = null
    var legalLinkView2: TextView? = null
    var vendorLinkView2: TextView? = null
    var vendorLinkView3: TextView? = null
    var vendorLinkView4: TextView? = null
    var legalLinkView3: TextView? = null
    var legalLinkView4: TextView? = null
    var legalLinkView5: TextView? = null
    var legalLinkView6: TextView? = null
    var sdkListLinkView: TextView? = null
    var sdkListLinkView2: TextView? = null
    var sdkListLinkView3: TextView? = null
    var sdkListLinkView4: TextView? = null

    /**
     * Set to requireContext() in installInitialData and later handed to PurposeAdapter and
     * FragmentUtils.configureView.
     */
    var appContext: Context? = null

    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Assigned only at the end of installInitialData from the parsed group, so reading it any
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var purposeData: PurposeData
    /**
     * Must be set by the caller before onCreateView, because installInitialData reads it to build
     * the theme and then stores the merged theme and the parsed purpose back into this same
     * object.
     */
    lateinit var pcData: PCData
    var pcTitleView: TextView? = null
    var detailLayout: RelativeLayout? = null
    /**
     * Caller-supplied response whose pcUIData object feeds the theme; installInitialData
     * dereferences it with !!, so it has to be set before the view is created.
     */
    var pcResponseData: JSONObject? = null
    /**
     * Copied from purposeData.groupId; this is the id that every parent switch writes consent and
     * leg-int values to.
     */
    lateinit var groupId: String
    var purposeAdapter: PurposeAdapter? = null
    var purposeRecyclerView: RecyclerView? = null
    var purposeContainer: RelativeLayout? = null
    var otConfig: OTConfiguration? = null
    /**
     * Set from purposeData.hasLegIntToggle in installInitialData, so once both are assigned it
     * holds the same value as isParentLegIntEnabled.
     */
    var isIabConsent = false
    var isParentLegIntEnabled = false
    var isParentConsentEnabled = false
    lateinit var groupType: String

    var loadingLayout: FrameLayout? = null
    /**
     * The purpose group parsed from the SUBGROUP_ARRAY argument; its children, firstPartyCookies
     * and consentToggleStatus fields steer the visibility and cascade logic.
     */
    var groupJSON: JSONObject? = null
    var subGroupListFragment: SdkListFragment? = null
    /**
     * Created once in init and shared with the vendor list fragment and with every ConsentEvent
     * this fragment records; onDestroy sets it to null.
     */
    var eventList: EventList? = null

    var summaryDescText: String? = null
    /**
     * Host callback that is told when the sheet closes; onDestroy clears it, after which the ?.
     * calls skip it.
     */
    var otUIListener: ActionListener? = null
    /**
     * May be injected before onCreate; when none was given, onCreate builds one from the
     * application context.
     */
    var sdk: OTPublishersHeadlessSDK? = null
    var backButtonIcon: ImageView? = null
    private val consentToggleLabels = HashMap<String, String>()
    var parentPosition = 0
    var uiUtils: OTUIUtils? = null
    /**
     * Copied from pcData at the start of applyUiStyles. It chooses between the legacy switch set
     * (consentToggle, legIntToggle, consentSwitchNonIab, legIntSwitchNonIab) and the newer set
     * (parentConsentSwitchNonIab, consentToggleNonIab).
     */
    var isLegacyLayout = false
    /**
     * Despite its name, this holds purposeData.showSdkListLink and only gates the SDK list links
     * in updateViewVisibility.
     */
    var isLegIntEnabled = false
    /**
     * The value "top" or "bottom" picks which copy of each duplicated link is shown; any other
     * value matches neither branch and leaves those views as they were.
     */
    var groupPosition: String? = null
    /**
     * Holds purposeData.descriptionDetails: "legal" (in any case) hides the full legal text links,
     * while "user_friendly" lets the chosen copy show.
     */
    var otPurposeType: String? = null
    var otPCTheme: PCTheme? = null

    /**
     * Runs at construction, so the event list already exists when installInitialData passes it to
     * VendorListFragment.newInstance.
     */
    init {
        eventList = EventList()
    }

    /**
     * setupDialog runs from the show listener, which fires after onCreateView has created uiUtils,
     * so the !! on uiUtils inside it holds.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            dialog.let {
                setupDialog(di)
            }
        }
        return dialog
    }

    /**
     * Sizes the sheet to the activity, makes it non-cancelable and titles it with groupName.
     * Because setCancelable(false) also keeps the back key from cancelling the dialog, the key
     * listener below is what closes the sheet on back.
     */
    private fun setupDialog(di: DialogInterface) {
        bottomSheetDialog = di as BottomSheetDialog
        uiUtils!!.adjustDialogSize(activity, bottomSheetDialog)
        // below line is use to set cancelable to avoid
        // closing of dialog box when clicking on the screen.
        bottomSheetDialog!!.setCancelable(false)
        if (bottomSheetDialog != null && groupJSON != null) {
            bottomSheetDialog!!.setTitle(groupJSON!!.optString("groupName"))
        }
        // Matching only ACTION_UP means one back press dismisses once instead of on both key down
        // and key up; returning false leaves the event reported as unhandled.
        bottomSheetDialog!!.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                otUIListener?.onDialogAction(KeyEvent.KEYCODE_BACK)
            }
            false
        }

    }

    /**
     * Called at the end of onCreateView once every view field is bound. It first styles texts and
     * links from otPCTheme, then sets visibility in layered passes: SDK list links, vendor and
     * legal links by position and layout, then either bindPurposeViews or the single-purpose
     * switch layout, then the always-active override, screen reader labels, the title style and
     * finally the click listeners. Later passes overwrite earlier ones, so the order of these
     * blocks decides what ends up visible.
     */
    fun applyUiStyles() {
        isLegacyLayout = pcData.isLegacyLayout

        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse; the
        // catch logs this and skips the rest of the styling block, but the visibility logic after
        // it still runs. When otPCTheme is null the whole block is skipped.
        try {
            otPCTheme?.run {
                detailLayout!!.setBackgroundColor(Color.parseColor(backgroundColor))
                applyTextStyle(summaryTitleView!!, summaryTitleTextProperty)
                applyTextStyle(subTitleView!!, subTitleTextProperty)
                // consentDescView and consentTitleView share the consent title property, and the
                // leg-int title view and label share the leg-int property, so both copies in each
                // pair show the same text.
                applyTextStyle(consentDescView!!, consentTitleTextProperty)
                applyTextStyle(consentTitleView!!, consentTitleTextProperty)
                applyTextStyle(legIntTitleView!!, legitInterestTitleTextProperty)
                applyTextStyle(legIntTitleLabel!!, legitInterestTitleTextProperty)
                applyTextStyle(summaryDescView!!, summaryTitleDescriptionTextProperty)
                applyTextStyle(legIntDescView!!, summaryTitleDescriptionTextProperty)

                val alwaysActiveProperty = alwaysActiveTextProperty
                applyTextStyle(alwaysActiveLabel!!, alwaysActiveProperty)
                applyTextStyle(alwaysActiveLabel2!!, alwaysActiveProperty)
                applyTextStyle(alwaysActiveLabel3!!, alwaysActiveProperty)
                applyTextStyle(alwaysActiveLabel4!!, alwaysActiveProperty)

                // Each link kind shares one text property across all its copies, because the
                // layout places the same link at several positions and only one copy is made
                // visible later.
                val vendorTextProperty = vendorListLinkProperty.linkTextProperty
                applyTextStyle(vendorLinkView!!, vendorTextProperty)
                applyTextStyle(vendorLinkView2!!, vendorTextProperty)
                applyTextStyle(vendorLinkView3!!, vendorTextProperty)
                applyTextStyle(vendorLinkView4!!, vendorTextProperty)

                val sdkListTextProperty = sdkListLinkProperty.linkTextProperty
                applyTextStyle(sdkListLinkView2!!, sdkListTextProperty)
                applyTextStyle(sdkListLinkView!!, sdkListTextProperty)
                applyTextStyle(sdkListLinkView4!!, sdkListTextProperty)
                applyTextStyle(sdkListLinkView3!!, sdkListTextProperty)

                val legalTextProperty = fullLegalTextLinkProperty.linkTextProperty
                applyTextStyle(legalLinkView5!!, legalTextProperty)
                applyTextStyle(legalLinkView4!!, legalTextProperty)
                applyTextStyle(legalTextLink!!, legalTextProperty)
                applyTextStyle(legalLinkView2!!, legalTextProperty)
                applyTextStyle(legalLinkView3!!, legalTextProperty)
                applyTextStyle(legalLinkView6!!, legalTextProperty)

                // Each of the six legal link views gets a LinkAccessibilityDelegate built from the
                // full legal text link property's accessibilityRole().
                with(fullLegalTextLinkProperty) {
                    ViewCompat.setAccessibilityDelegate(legalLinkView5!!, LinkAccessibilityDelegate(accessibilityRole()))
                    ViewCompat.setAccessibilityDelegate(legalLinkView4!!, LinkAccessibilityDelegate(accessibilityRole()))
                    ViewCompat.setAccessibilityDelegate(legalTextLink!!, LinkAccessibilityDelegate(accessibilityRole()))
                    ViewCompat.setAccessibilityDelegate(legalLinkView2!!, LinkAccessibilityDelegate(accessibilityRole()))
                    ViewCompat.setAccessibilityDelegate(legalLinkView3!!, LinkAccessibilityDelegate(accessibilityRole()))
                    ViewCompat.setAccessibilityDelegate(legalLinkView6!!, LinkAccessibilityDelegate(accessibilityRole()))
                }

                // Labels the six switches for accessibility with the consent and leg-int title
                // texts before the back button is tinted and described.
                setContentDescriptions()

                backButtonIcon!!.setColorFilter(Color.parseColor(backButtonProperty.color))
                backButtonIcon!!.contentDescription = backButtonProperty.description()
                // The underline flag is combined with a bitwise or, so any paint flags already set
                // on each link view are kept.
                legalTextLink!!.paintFlags = legalTextLink!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkView2!!.paintFlags = legalLinkView2!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkView3!!.paintFlags = legalLinkView3!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkView4!!.paintFlags = legalLinkView4!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkView5!!.paintFlags = legalLinkView5!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkView6!!.paintFlags = legalLinkView6!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                vendorLinkView!!.paintFlags = vendorLinkView!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                vendorLinkView2!!.paintFlags = vendorLinkView2!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                vendorLinkView3!!.paintFlags = vendorLinkView3!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                vendorLinkView4!!.paintFlags = vendorLinkView4!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                sdkListLinkView2!!.paintFlags = sdkListLinkView2!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                sdkListLinkView!!.paintFlags = sdkListLinkView!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                sdkListLinkView3!!.paintFlags = sdkListLinkView3!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                sdkListLinkView4!!.paintFlags = sdkListLinkView4!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } catch (ex: IllegalArgumentException) {
            OTLogger.log(
                "OneTrust",
                Log.ERROR,
                "Error while applying Styles to PC Details view, err : ${ex.message}"
            )
        }


        /**
         * Here the setting  the Values to the views
         */
        otPurposeType = purposeData.descriptionDetails
        // The SDK list link flag is stored in isLegIntEnabled here, and updateViewVisibility reads
        // it from there.
        isLegIntEnabled = purposeData.showSdkListLink
        groupPosition = purposeData.position

        val generalVendorHelper = GeneralVendorHelper(requireContext())
        generalVendorHelper.vendorLabels

        val context = requireContext()
        val anonymousPref: SharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
        val preferences = PrefsHelper.getDefaultPreferences(context)
        // With multiple profiles enabled, the active profile's preferences are paired with the default user's
        if (preferences.getBoolean("OT_ENABLE_MULTI_PROFILE", false)) {
            // The active profile id comes from the default user's file, and ProfileHelper turns it
            // into the suffix of the profile preference file opened below; a missing id is read as
            // an empty string.
            val activeProfileId = anonymousPref.getString("OT_ACTIVE_PROFILE_ID", "")

            val profilePreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OTT_USER_" + ProfileHelper(context).getProfileFileSuffix(
                    activeProfileId
                ),
                Context.MODE_PRIVATE
            )
            MultiProfilePreferences(anonymousPref, profilePreferences)
        }
        // Groups with sub groups only handle the SDK list link here (the third copy at "bottom",
        // the first at "top"). A plain non-IAB purpose gets the full rule from
        // updateViewVisibility, and an IAB purpose without sub groups gets no SDK link change in
        // this pass.
        if (purposeData.hasSubGroups) {
            // SDK list links of a group that has sub groups
            if (purposeData.showSdkListLink) {
                if (groupPosition != null) {
                    when (groupPosition) {
                        "bottom" -> {
                            sdkListLinkView3!!.visibility = View.VISIBLE
                        }

                        "top" -> {
                            sdkListLinkView3!!.visibility = View.GONE
                            sdkListLinkView!!.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else {
            if (!purposeData.isIabPurpose) {
                updateViewVisibility()
            }
        }

        // A bottom padding of 80 px leaves room below the content; bindPurposeViews and its
        // consent section may later replace it with 0, 80 or 100.
        detailLayout!!.setPadding(0, 0, 0, 80)
        // The leg-int title views and the first vendor and legal links are shown only for IAB
        // purposes in the legacy layout with a known position. At "bottom" the second vendor and
        // legal link copies are used, at "top" the first ones, and setLinkVisibility may swap the
        // chosen legal link for legalLinkView3 or hide it.
        if (pcData.isLegacyLayout && purposeData.isIabPurpose && groupPosition != null) {
            when (groupPosition) {
                "bottom" -> {
                    vendorLinkView2!!.visibility = View.VISIBLE
                    legIntTitleView!!.visibility = View.VISIBLE
                    legIntTitleLabel!!.visibility = View.VISIBLE
                    vendorLinkView!!.visibility = View.GONE
                    setLinkVisibility(legalLinkView2!!)
                    legalTextLink!!.visibility = View.GONE
                }

                "top" -> {
                    vendorLinkView!!.visibility = View.VISIBLE
                    legIntTitleView!!.visibility = View.VISIBLE
                    legIntTitleLabel!!.visibility = View.VISIBLE
                    setLinkVisibility(legalTextLink!!)
                    vendorLinkView2!!.visibility = View.GONE
                    legalLinkView2!!.visibility = View.GONE
                }
            }
        } else {
            // Any other combination hides these link and leg-int title views, and non-IAB purposes
            // run updateViewVisibility again, which gives the same result for the same inputs.
            vendorLinkView!!.visibility = View.GONE
            legIntTitleView!!.visibility = View.GONE
            legIntTitleLabel!!.visibility = View.GONE
            legalTextLink!!.visibility = View.GONE
            if (!purposeData.isIabPurpose) {
                updateViewVisibility()
            }
        }
        // summaryDescText is the theme's description text, which installInitialData filled from
        // descriptionLegal or groupDescription; bindPurposeViews and the branch below both read
        // it.
        summaryDescText = otPCTheme!!.summaryTitleDescriptionTextProperty.text

        // Groups with sub groups get the list layout. Other groups get the single-purpose layout,
        // with the loading layout shown and the list and summary title hidden.
        if (purposeData.hasSubGroups) {
            bindPurposeViews()
        } else {
            purposeContainer!!.setPadding(0, 0, 0, 0)
            sdkListLinkView!!.visibility = View.GONE
            loadingLayout!!.visibility = View.VISIBLE
            purposeRecyclerView!!.visibility = View.GONE
            summaryTitleView!!.visibility = View.GONE
            // Example: an empty description text hides legIntDescView instead of leaving a blank
            // line, while the setHtmlText calls below still run.
            legIntDescView!!.visibility =
                if (CommonUtils2.isNullOrEmpty(summaryDescText)) View.GONE else View.VISIBLE
            summaryDescView!!.visibility = View.GONE
            consentToggle!!.visibility = View.GONE
            legIntToggle!!.visibility = View.GONE
            consentTitleView!!.visibility = View.GONE
            legIntTitleLabel!!.visibility = View.GONE
            subTitleView!!.text = otPCTheme!!.summaryTitleTextProperty.text
            ViewCompat.setAccessibilityHeading(subTitleView!!, true)
            ViewCompat.setAccessibilityHeading(summaryTitleView!!, true)
            uiUtils!!.setHtmlText(requireContext(), legIntDescView!!, summaryDescText)
            uiUtils!!.setHtmlText(requireContext(), summaryDescView!!, summaryDescText)
            // For the "legal" description style the legal links are hidden unless the group type
            // is COOKIE.
            if (otPurposeType.equals("legal", true)) {
                if (groupType != "COOKIE") {
                    uiUtils!!.setHtmlText(requireContext(), legIntDescView!!, summaryDescText)
                    legalLinkView2!!.visibility = View.GONE
                    legalLinkView4!!.visibility = View.GONE
                    legalTextLink!!.visibility = View.GONE
                    legalLinkView5!!.visibility = View.GONE
                }
            }
            // The parent switch flags come straight from the parsed purpose and decide which
            // switches appear below.
            isParentLegIntEnabled = purposeData.hasLegIntToggle
            isParentConsentEnabled = purposeData.hasConsentToggle
            // Always-active purposes show no switches at all. The legacy layout shows
            // consentDescView with alwaysActiveLabel, and the newer layout shows
            // alwaysActiveLabel3 alone.
            if (purposeData.isAlwaysActive) {
                consentSwitchNonIab!!.visibility = View.GONE
                consentToggle!!.visibility = View.GONE
                legIntSwitchNonIab!!.visibility = View.GONE
                legIntToggle!!.visibility = View.GONE
                legIntTitleLabel!!.visibility = View.GONE
                legIntTitleView!!.visibility = View.GONE
                if (isLegacyLayout) {
                    consentTitleView!!.visibility = View.GONE
                    alwaysActiveLabel2!!.visibility = View.GONE
                    alwaysActiveLabel3!!.visibility = View.GONE
                    consentDescView!!.visibility = View.VISIBLE
                    alwaysActiveLabel!!.visibility = View.VISIBLE
                } else {
                    consentDescView!!.visibility = View.GONE
                    alwaysActiveLabel!!.visibility = View.GONE
                    alwaysActiveLabel3!!.visibility = View.VISIBLE
                }
            } else {
                // The leg-int switch appears only when the purpose has a leg-int toggle and its
                // type is IAB2_PURPOSE or IAB2V2_PURPOSE. Otherwise it becomes INVISIBLE, which
                // keeps its space in the row, while the other leg-int views are removed with GONE.
                if (isParentLegIntEnabled && (groupType == "IAB2_PURPOSE" || groupType == "IAB2V2_PURPOSE") && isIabConsent) {
                    legIntSwitchNonIab!!.visibility = View.VISIBLE
                    legIntTitleView!!.visibility = View.VISIBLE
                } else {
                    legIntSwitchNonIab!!.visibility = View.INVISIBLE
                    legIntTitleView!!.visibility = View.GONE
                    legIntToggle!!.visibility = View.GONE
                    legIntTitleLabel!!.visibility = View.GONE
                }

                // With a consent toggle, the legacy layout uses consentSwitchNonIab and the newer
                // layout uses consentToggleNonIab. Without one, every consent switch and its texts
                // are removed.
                if (isParentConsentEnabled) {
                    if (isLegacyLayout) {
                        consentSwitchNonIab!!.visibility = View.VISIBLE
                        consentDescView!!.visibility = View.VISIBLE
                    } else {
                        consentSwitchNonIab!!.visibility = View.GONE
                        consentDescView!!.visibility = View.GONE
                        consentToggleNonIab!!.visibility = View.VISIBLE
                        parentConsentSwitchNonIab!!.visibility = View.GONE
                    }
                } else {
                    consentSwitchNonIab!!.visibility = View.GONE
                    consentDescView!!.visibility = View.GONE
                    consentToggle!!.visibility = View.GONE
                    consentTitleView!!.visibility = View.GONE
                }
            }
        }
        val alwaysActivePropertyTextProperty = otPCTheme!!.alwaysActiveTextProperty

        // A consentToggleStatus of 2 together with an empty always-active text hides the consent
        // title, both always-active labels and the consent description, overriding the branches
        // above. optInt yields 0 for a missing key, so groups without the field never take this
        // path.
        if (groupJSON!!.optInt("consentToggleStatus") == 2
            && CommonUtils2.isNullOrEmpty(alwaysActivePropertyTextProperty.text)
        ) {
            consentTitleView!!.visibility = View.GONE
            alwaysActiveLabel2!!.visibility = View.GONE
            alwaysActiveLabel!!.visibility = View.GONE
            consentDescView!!.visibility = View.GONE
        }
        // With a screen reader on, each of the six switch ids gets the group title as its label
        // through FragmentUtils.setToggleLabel; a null title skips all six.
        if (FragmentUtils.isScreenReaderOn(requireContext())) {
            otPCTheme!!.summaryTitleTextProperty.text?.let {
                FragmentUtils.setToggleLabel(
                    requireContext(),
                    it, detailLayout, R.id.ot_consent_toggle
                )
                FragmentUtils.setToggleLabel(
                    requireContext(),
                    it,
                    detailLayout,
                    R.id.ot_leg_int_toggle
                )
                FragmentUtils.setToggleLabel(
                    requireContext(),
                    it,
                    detailLayout,
                    R.id.ot_consent_switch_non_iab
                )
                FragmentUtils.setToggleLabel(
                    requireContext(),
                    it,
                    detailLayout,
                    R.id.ot_leg_int_switch_non_iab
                )
                FragmentUtils.setToggleLabel(
                    requireContext(),
                    it,
                    detailLayout,
                    R.id.ot_consent_toggle_non_iab
                )
                FragmentUtils.setToggleLabel(
                    requireContext(),
                    it,
                    detailLayout,
                    R.id.ot_parent_consent_switch_non_iab
                )
            }
        }

        // setClickListeners runs last, after every switch has been bound and styled.
        PCTextUtils.applyTitleStyle(pcTitleView!!, otConfig, pcData.uiProperty)
        setClickListeners()
    }

    /**
     * Builds the layout for a group with sub groups: it shows the child list and parent switches,
     * chooses the vendor and legal link copies, attaches a PurposeAdapter over groupJSON and then
     * sets up the parent consent and leg-int sections. It is called only from applyUiStyles when
     * hasSubGroups is true, and it is the only place purposeAdapter is created, which
     * updateSubGroupConsents depends on.
     */
    fun bindPurposeViews() {
        purposeRecyclerView!!.visibility = View.VISIBLE
        loadingLayout!!.visibility = View.GONE
        summaryTitleView!!.visibility = View.VISIBLE
        summaryDescView!!.visibility =
            if (CommonUtils2.isNullOrEmpty(summaryDescText)) View.GONE else View.VISIBLE
        consentToggle!!.visibility = View.VISIBLE
        legIntToggle!!.visibility = View.VISIBLE
        consentTitleView!!.visibility = View.VISIBLE
        legIntTitleLabel!!.visibility = View.VISIBLE
        purposeContainer!!.setPadding(0, 0, 0, 60)

        // IAB groups pick the link copies by position: "bottom" shows vendor copy 4 and legal copy
        // 6, while "top" shows vendor copy 3 and legal copy 4.
        if (purposeData.isIabPurpose) {
            if (groupPosition != null) {
                when (groupPosition) {
                    "bottom" -> {
                        vendorLinkView4!!.visibility = View.VISIBLE
                        legalLinkView6!!.visibility = View.VISIBLE
                        vendorLinkView3!!.visibility = View.GONE
                        legalLinkView4!!.visibility = View.GONE
                        detailLayout!!.setPadding(0, 0, 0, 80)
                    }

                    "top" -> {
                        vendorLinkView3!!.visibility = View.VISIBLE
                        legalLinkView4!!.visibility = View.VISIBLE
                        vendorLinkView4!!.visibility = View.GONE
                        legalLinkView6!!.visibility = View.GONE
                    }
                }
            }
        } else {
            // Non-IAB parents still show vendor links when any child's type contains "IAB", and
            // getJSONArray throws when children is missing. Example: children typed COOKIE and
            // IAB2_PURPOSE, position "bottom", user_friendly: the second child makes
            // vendorLinkView4 and legalLinkView6 visible. Several IAB children repeat the same
            // assignments, so the result matches a single one.
            var iabArray = JSONArray()
            if (purposeData.hasSubGroups) {
                iabArray = groupJSON!!.getJSONArray("children")
            }
            val length = iabArray.length()

            for (i in 0 until length) {
                val type = iabArray.getJSONObject(i).getString("type")

                if (type.contains("IAB")) {
                    if (groupPosition == "bottom") {
                        vendorLinkView4!!.visibility = View.VISIBLE
                        vendorLinkView3!!.visibility = View.GONE

                        if (otPurposeType.equals("user_friendly", ignoreCase = true)) {
                            legalLinkView6!!.visibility = View.VISIBLE
                            legalLinkView4!!.visibility = View.GONE
                        } else if (otPurposeType.equals("legal", ignoreCase = true)) {
                            legalLinkView6!!.visibility = View.GONE
                            legalLinkView4!!.visibility = View.GONE
                        }
                        detailLayout!!.setPadding(0, 0, 0, 80)
                    } else if (groupPosition == "top") {
                        vendorLinkView3!!.visibility = View.VISIBLE
                        vendorLinkView4!!.visibility = View.GONE
                        if (otPurposeType.equals("user_friendly", ignoreCase = true)) {
                            legalLinkView6!!.visibility = View.GONE
                            legalLinkView4!!.visibility = View.VISIBLE
                        } else if (otPurposeType.equals("legal", ignoreCase = true)) {
                            legalLinkView6!!.visibility = View.GONE
                            legalLinkView4!!.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // The legacy layout never uses legal copies 4 and 6, which overrides the position choice
        // above.
        if (pcData.isLegacyLayout) {
            legalLinkView6!!.visibility = View.GONE
            legalLinkView4!!.visibility = View.GONE
        }

        // Always-active groups get 60 px of top padding and 100 px of bottom padding around the
        // child list.
        if (purposeData.isAlwaysActive) {
            purposeRecyclerView!!.setPadding(0, 60, 0, 100)
        }

        uiUtils!!.setHtmlText(
            requireContext(), summaryDescView!!, summaryDescText
        )

        // For the "legal" description style the legal links are hidden, and a non-COOKIE group
        // also loses legal copy 6. The summary description is then shown only when there is text
        // for it.
        if (otPurposeType.equals("legal", ignoreCase = true)) {
            if (purposeData.groupType != "COOKIE") {
                legalLinkView2!!.visibility = View.GONE
                legalLinkView4!!.visibility = View.GONE
                legalTextLink!!.visibility = View.GONE
                legalLinkView5!!.visibility = View.GONE
                legalLinkView6!!.visibility = View.GONE
            } else {
                legalLinkView2!!.visibility = View.GONE
                legalLinkView4!!.visibility = View.GONE
                legalTextLink!!.visibility = View.GONE
                legalLinkView5!!.visibility = View.GONE
            }

            summaryDescText.let {
                if (it == null || CommonUtils2.isNullOrEmpty(it)) {
                    summaryDescView!!.visibility = View.GONE
                } else {
                    uiUtils!!.setHtmlText(
                        requireContext(), summaryDescView!!, it
                    )
                    summaryDescView!!.visibility = View.VISIBLE
                }
            }
        }

        // The adapter receives this fragment as its listener, so callbacks from child rows arrive
        // at this fragment's listener overrides.
        purposeAdapter = PurposeAdapter(
            this, appContext, otConfig, pcData, sdk!!, groupJSON!!
        )
        purposeRecyclerView!!.adapter = purposeAdapter
        isParentLegIntEnabled = purposeData.hasLegIntToggle
        isParentConsentEnabled = purposeData.hasConsentToggle

        // Parent switches appear only when consentToggleStatus is not 2 and the type is neither a
        // special purpose nor a feature. Otherwise every switch is hidden and an always-active
        // label shows instead: alwaysActiveLabel4 in the newer layout, or alwaysActiveLabel2 with
        // the consent title in the legacy one.
        if (groupJSON!!.optInt("consentToggleStatus") != 2
            && !CommonUtils2.isSpecialPurposeType(groupType) && !CommonUtils2.isFeatureType(groupType)
        ) {
            summaryTitleView!!.setPadding(0, 0, 0, 25)

            // Leg Int section
            if (isParentLegIntEnabled && (groupType == "IAB2_PURPOSE" || groupType == "IAB2V2_PURPOSE") && isIabConsent
            ) {
                // In the newer layout the parent leg-int switch stays hidden even when the purpose
                // qualifies; only the legacy layout shows it.
                if (isLegacyLayout) {
                    legIntSwitchNonIab!!.visibility = View.VISIBLE
                    legIntTitleView!!.visibility = View.VISIBLE
                } else {
                    legIntSwitchNonIab!!.visibility = View.GONE
                    legIntTitleView!!.visibility = View.GONE
                }
            } else {
                legIntSwitchNonIab!!.visibility = View.GONE
                legIntTitleView!!.visibility = View.GONE
                legIntToggle!!.visibility = View.GONE
                legIntTitleLabel!!.visibility = View.GONE
            }

            // Consent section
            if (isParentConsentEnabled) {
                // Bottom padding follows what is shown: 100 px in the legacy layout, 80 px in the
                // newer layout when there is a description, and 0 without one.
                if (isLegacyLayout) {
                    consentSwitchNonIab!!.visibility = View.VISIBLE
                    consentDescView!!.visibility = View.VISIBLE
                    detailLayout!!.setPadding(0, 0, 0, 100)
                } else {
                    consentSwitchNonIab!!.visibility = View.GONE
                    consentDescView!!.visibility = View.GONE
                    consentToggle!!.visibility = View.GONE
                    consentTitleView!!.visibility = View.GONE
                    consentToggleNonIab!!.visibility = View.VISIBLE
                    parentConsentSwitchNonIab!!.visibility = View.VISIBLE
                    if (!CommonUtils2.isNullOrEmpty(summaryDescText)) {
                        summaryDescView!!.visibility = View.VISIBLE
                        detailLayout!!.setPadding(0, 0, 0, 80)
                    } else {
                        summaryDescView!!.visibility = View.GONE
                        detailLayout!!.setPadding(0, 0, 0, 0)
                    }
                }
            } else {
                consentSwitchNonIab!!.visibility = View.GONE
                consentDescView!!.visibility = View.GONE
                consentToggle!!.visibility = View.GONE
                consentTitleView!!.visibility = View.GONE
            }
        } else {
            consentSwitchNonIab!!.visibility = View.GONE
            consentToggleNonIab!!.visibility = View.GONE
            consentToggle!!.visibility = View.GONE
            parentConsentSwitchNonIab!!.visibility = View.GONE
            legIntSwitchNonIab!!.visibility = View.GONE
            legIntToggle!!.visibility = View.GONE
            legIntTitleLabel!!.visibility = View.GONE
            legIntTitleView!!.visibility = View.GONE
            consentDescView!!.visibility = View.GONE

            if (!isLegacyLayout) {
                consentTitleView!!.visibility = View.GONE
                alwaysActiveLabel2!!.visibility = View.GONE
                alwaysActiveLabel4!!.visibility = View.VISIBLE
            } else {
                consentTitleView!!.visibility = View.VISIBLE
                alwaysActiveLabel2!!.visibility = View.VISIBLE
                alwaysActiveLabel4!!.visibility = View.GONE
            }

        }
    }

    /**
     * Re-reads the SDK's local values for this purpose and sets the checked state and track color
     * of each parent switch in the active layout; a value of 1 means on, and any other value means
     * off. It runs from onResume and refreshAdapter, so changes made on other screens show up when
     * the sheet returns.
     */
    fun syncToggleStates() {
        val purposeId = purposeData.groupId
        val isConsentEnabled = sdk!!.getPurposeConsentLocal(purposeId) == 1

        if (isLegacyLayout) {
            val isLegIntEnabled = sdk!!.getPurposeLegitInterestLocal(purposeId) == 1

            consentToggle!!.isChecked = isConsentEnabled
            legIntToggle!!.isChecked = isLegIntEnabled
            updateToggleColor(consentToggle!!, isConsentEnabled)
            updateToggleColor(legIntToggle!!, isLegIntEnabled)

            with(consentSwitchNonIab!!) {
                isChecked = isConsentEnabled
                updateToggleColor(this, isConsentEnabled)
            }

            with(legIntSwitchNonIab!!) {
                isChecked = isLegIntEnabled
                updateToggleColor(this, isLegIntEnabled)
            }
        } else {
            with(parentConsentSwitchNonIab!!) {
                isChecked = isConsentEnabled
                updateToggleColor(this, isConsentEnabled)
            }

            with(consentToggleNonIab!!) {
                isChecked = isConsentEnabled
                updateToggleColor(this, isConsentEnabled)
            }
        }
    }

    /**
     * In the legacy layout the given view is always hidden, and legalLinkView3 is shown in its
     * place only when showLegalTextLink is true; if that flag is false, legalLinkView3 is left as
     * it was. In the newer layout the given view is simply shown.
     */
    fun setLinkVisibility(textView: TextView) {
        var linkView = textView

        if (pcData.isLegacyLayout) {
            linkView.visibility = View.GONE
            if (!purposeData.showLegalTextLink) return
            linkView = legalLinkView3!!
        }
        linkView.visibility = View.VISIBLE
    }

    /**
     * Connects each consent switch to its handler. consentToggle and parentConsentSwitchNonIab
     * cascade to child groups and legIntToggle cascades leg-int, while consentSwitchNonIab and
     * consentToggleNonIab update only this group and its SDKs. setupLegIntToggle then seeds and
     * connects legIntSwitchNonIab.
     */
    fun setClickListeners() {
        with(consentToggle!!) {
            setOnClickListener {
                onParentConsentToggle()
            }
        }
        with(parentConsentSwitchNonIab!!) {
            setOnClickListener {
                onParentConsentToggleNonIab()
            }
        }
        with(legIntToggle!!) {
            setOnClickListener {
                onParentLegIntToggle()
            }
        }
        with(consentSwitchNonIab!!) {
            setOnClickListener {
                onConsentToggleNonIab()
            }
        }
        with(consentToggleNonIab!!) {
            setOnClickListener {
                onConsentToggle()
            }
        }

        setupLegIntToggle()
    }

    /**
     * The parent consent is written and its event recorded before the cascade, so children receive
     * the switch's current checked state. The group's SDKs are updated only when groupJSON lists
     * at least one first-party cookie. A JSONException, for example from a malformed stored status
     * map, is logged at level 6 and the remaining steps are skipped.
     */
    private fun onParentConsentToggle() {
        try {
            updateParentConsent(groupId, consentToggle!!.isChecked, consentToggle)
            val firstPartyCookies = groupJSON!!.optJSONArray("firstPartyCookies")
            if (!JsonUtils.isNull(firstPartyCookies) && firstPartyCookies.length() > 0) {
                updateSdkConsents(groupId, consentToggle!!.isChecked)
            }
            updateSubGroupConsents(consentToggle, false)
        } catch (e: JSONException) {
            OTLogger.log(
                "OneTrust", 6, "Error in setting subgroup consent parent for parentGroupConsentToggle " + e.message
            )
        }
    }

    /**
     * Follows the same steps as onParentConsentToggle, but for the newer layout's parent switch.
     */
    private fun onParentConsentToggleNonIab() {
        try {
            updateParentConsent(groupId, parentConsentSwitchNonIab!!.isChecked, parentConsentSwitchNonIab)
            val firstPartyCookies = groupJSON!!.optJSONArray("firstPartyCookies")
            if (!JsonUtils.isNull(firstPartyCookies) && firstPartyCookies.length() > 0) {
                updateSdkConsents(groupId, parentConsentSwitchNonIab!!.isChecked)
            }
            updateSubGroupConsents(parentConsentSwitchNonIab, false)
        } catch (e: JSONException) {
            OTLogger.log(
                "OneTrust", 6, "Error in setting subgroup consent parent for parentGroupConsentToggleNonIab " + e.message
            )
        }
    }

    /**
     * The leg-int counterpart of the parent consent handler. It writes the legit interest value,
     * records ConsentEvent(11) with status 1 or 0, recolors the switch and cascades leg-int to the
     * children, and it leaves SDK consents untouched.
     */
    private fun onParentLegIntToggle() {
        try {
            val isChecked = legIntToggle!!.isChecked
            val toggle = legIntToggle
            sdk!!.updatePurposeLegitInterest(groupId, isChecked)

            //Add Event
            with(ConsentEvent(11)) {
                purposeId = groupId
                consentStatus = if (isChecked) 1 else 0
                uiUtils!!.addEvent(this, eventList)
            }
            updateToggleColor(toggle!!, isChecked)
            updateSubGroupConsents(legIntToggle, true)
        } catch (e: JSONException) {
            OTLogger.log(
                "OneTrust", 6, "Error in setting subgroup consent parent for parentGroupLegitIntToggle " + e.message
            )
        }
    }

    /**
     * Writes this group's consent, records the event and recolors the switch, then sets every SDK
     * in the group to the same value without touching child groups.
     */
    private fun onConsentToggleNonIab() {
        updateParentConsent(groupId, consentSwitchNonIab!!.isChecked, consentSwitchNonIab)
        val isChecked = consentSwitchNonIab!!.isChecked
        updateSdkConsents(groupId, isChecked)
    }

    /**
     * Does the same as onConsentToggleNonIab, but is driven by consentToggleNonIab, which
     * setClickListeners routes here.
     */
    private fun onConsentToggle() {
        updateParentConsent(groupId, consentToggleNonIab!!.isChecked, consentToggleNonIab)
        val isChecked = consentToggleNonIab!!.isChecked
        updateSdkConsents(groupId, isChecked)
    }

    /**
     * Handles legIntSwitchNonIab, which setupLegIntToggle connects here; it writes leg-int for
     * this group only and does not cascade.
     */
    private fun onLegIntToggleNonIab() {
        val isChecked = legIntSwitchNonIab!!.isChecked
        val toggle = legIntSwitchNonIab
        sdk!!.updatePurposeLegitInterest(groupId, isChecked)

        //Add Event
        with(ConsentEvent(11)) {
            purposeId = groupId
            consentStatus = if (isChecked) 1 else 0
            uiUtils!!.addEvent(this, eventList)
        }
        updateToggleColor(toggle!!, isChecked)
    }

    /**
     * A property whose visibility is not VISIBLE leaves the view untouched, so a link with empty
     * text, which installInitialData marks GONE, keeps the layout's defaults. Otherwise the text
     * is set as HTML and the color is applied when given. The typeface is chosen in order: the
     * OTConfiguration typeface registered for fontKey, then a family created with the parsed
     * style, then the style applied to the current typeface.
     */
    fun applyTextStyle(textView: TextView, textProperty: TextProperty) {
        if (textProperty.visibility != View.VISIBLE) return

        uiUtils!!.setHtmlText(
            requireContext(), textView, textProperty.text
        )
        if (!textProperty.textColor.isNullOrEmpty()) {
            textView.setTextColor(Color.parseColor(textProperty.textColor))
        }

        val fontProperty = textProperty.fontProperty
        val configuration = otConfig
        val fontKey = fontProperty.fontKey
        val typeFaceUsedInTv =
            if (!CommonUtils2.isNullOrEmpty(fontKey) && configuration != null) {
                configuration.getOtTypeFaceMap(fontKey)
            } else {
                null
            }

        if (typeFaceUsedInTv != null) {
            textView.typeface = typeFaceUsedInTv
        } else {
            val style = FontProperty.getFontStyle(textView, fontProperty.fontStyle)
            if (!CommonUtils2.isNullOrEmpty(fontProperty.fontFamily)) {
                textView.typeface = Typeface.create(fontProperty.fontFamily, style)
            } else {
                TypefaceHelper.applyStyle(textView, style)
            }
        }

        if (!CommonUtils2.isNullOrEmpty(fontProperty.fontSize)) {
            // A non-numeric size throws NumberFormatException, a subclass of
            // IllegalArgumentException, so applyUiStyles' catch handles it; the value is read as
            // sp, the unit TextView.setTextSize(float) uses.
            textView.textSize = fontProperty.fontSize!!.toFloat()
        }

        OTUIUtils.setTextAlignment(
            textView,
            textProperty.textAlignment
        )
    }

    /**
     * The thumb always takes the same color, while the track takes toggleActiveColor when checked
     * and toggleInactiveColor otherwise, both from the merged theme.
     */
    fun updateToggleColor(toggle: SwitchCompat, isChecked: Boolean) {
        val thumbColor = otPCTheme!!.toggleThumbColor
        val trackColor = if (isChecked) otPCTheme!!.toggleActiveColor else otPCTheme!!.toggleInactiveColor
        uiUtils!!.setSwitchColor(requireContext(), toggle, thumbColor, trackColor)
    }

    /**
     * Looks up the SDK ids tied to the group through CookieHelper and writes the same consent to
     * each one. A JSONException on one id is logged and the loop moves on to the next, and an
     * empty array writes nothing.
     */
    fun updateSdkConsents(groupId: String, isConsentEnabled: Boolean) {
        val cookieHelper = CookieHelper(requireContext())
        val sdks = cookieHelper.getGroupSdkIds(groupId)
        val length = sdks.length()
        for (i in 0 until length) {
            try {
                sdk!!.updateSDKConsentStatus(sdks.get(i).toString(), isConsentEnabled)
            } catch (e: JSONException) {
                OTLogger.log(
                    TAG, 6, "Error while Updating consent of SDK " + e.message
                )
            }
        }
    }

    /**
     * Writes consent through the SDK, records ConsentEvent(7) with status 1 or 0 into eventList
     * and recolors the given switch, which must not be null.
     */
    fun updateParentConsent(groupId: String, consent: Boolean, toggle: SwitchCompat?) {
        LogUtils.log(
            "Updating consent of parent :",
            Log.DEBUG,
            TAG,
            consent
        )
        sdk!!.updatePurposeConsent(groupId, consent)

        //Add Event
        with(ConsentEvent(7)) {
            purposeId = groupId
            consentStatus = if (consent) 1 else 0
            uiUtils!!.addEvent(this, eventList)
        }
        updateToggleColor(toggle!!, consent)
    }

    /**
     * Cascades the parent switch to every child in groupJSON's children. The consent flow skips
     * children whose consentToggleStatus is below 0, and a missing field reads as 0 and is
     * included. Example: children with statuses 0, -1 and 2 and the parent switched on: the first
     * and third get consent true, the second is left alone. The leg-int flow skips children whose
     * local leg-int value is negative.
     */
    fun updateSubGroupConsents(parentToggle: SwitchCompat?, isLegIntFlow: Boolean) {
        if (purposeData.hasSubGroups) {
            var userConsentObject: JSONObject? = JSONObject()
            var userLiObject: JSONObject? = JSONObject()
            // The stored status maps in CMP_Prefs are parsed as JSON when present; a malformed
            // value throws JSONException, which the parent handlers catch and log.
            val sharedPreferences: SharedPreferences = OTSharedPreference(
                requireContext(), "CMP_Prefs"
            ).sharedPreferences
            var consentStatusMapData =
                sharedPreferences.getString("OT_CMP_CONSENT_STATUS_MAP", "")

            if (!consentStatusMapData.isNullOrEmpty()) {
                userConsentObject = JSONObject(consentStatusMapData)
            }

            consentStatusMapData =
                sharedPreferences.getString("OT_CMP_LI_STATUS_MAP", "")

            if (!consentStatusMapData.isNullOrEmpty()) {
                userLiObject = JSONObject(consentStatusMapData)
            }


            val json = groupJSON!!.getJSONArray("children")
            val consent = parentToggle!!.isChecked
            val length = json.length()

            for (i in 0 until length) {
                val parent = json.getJSONObject(i)
                val consentToggleStatus = parent.optInt("consentToggleStatus") > -1
                val childId = parent.getString("groupId")
                when (isLegIntFlow) {
                    false -> if (consentToggleStatus) sdk!!.updatePurposeConsent(
                        childId,
                        consent
                    )
                    true -> if (sdk!!.getPurposeLegitInterestLocal(childId) >= 0) sdk!!.updatePurposeLegitInterest(
                        childId,
                        consent
                    )
                }
            }
            // Redraws every child row so its switch shows the value just written.
            purposeAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * retainInstance keeps this fragment instance, along with an injected sdk and pcData, across
     * configuration changes. A sdk set before onCreate is kept as it is. The back press handler is
     * registered under the tag OT_PC_DETAILS.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true

        requireContext().applicationContext?.let {
            if (sdk == null) sdk = OTPublishersHeadlessSDK(it)
        }

        FragmentUtils.registerBackPressHandler(
            this,
            activity,
            "OT_PC_DETAILS"
        )
    }

    /**
     * Runs first in onCreateView. It creates the child fragments and uiUtils, reads the group JSON
     * and parent position from the arguments, builds a PCTheme from pcResponseData's pcUIData,
     * parses the PurposeData and publishes both into pcData and the fields the UI methods read. It
     * needs pcData and pcResponseData to be set, pcUIData to be present, and SUBGROUP_ARRAY to
     * hold a JSON object, because categoryData is unwrapped with !!.
     */
    private fun installInitialData() {
        // Get the application context
        appContext = requireContext()
        //Initiate the vendors fragment
        val vendorListFragment = VendorListFragment.newInstance(eventList, otConfig)
        // The vendor list fragment shares eventList and the SDK, and the SDK list fragment is
        // tagged OT_SDK_LIST and reports back through this fragment as its listener.
        vendorListFragment!!.setOTPublishersHeadlessSDK(sdk!!)

        //Initiate the sdk fragment
        val sdkListFragment = SdkListFragment()
        sdkListFragment.arguments = bundleOf("FRAGMENT_TAG" to "OT_SDK_LIST")
        sdkListFragment.otConfiguration = otConfig
        subGroupListFragment = sdkListFragment
        subGroupListFragment!!.setListener(this)
        subGroupListFragment!!.setOTPublishersHeadlessSDK(sdk!!)
        uiUtils = OTUIUtils()
        val arguments = arguments
        if (arguments != null) {
            // SUBGROUP_ARRAY holds the group as a single JSON object string; when it is missing,
            // groupJSON stays null, and PARENT_POSITION defaults to 0.
            val subGroupArrayString: String? = arguments.getString("SUBGROUP_ARRAY")
            parentPosition = arguments.getInt("PARENT_POSITION")
            groupJSON = subGroupArrayString?.let { JSONObject(it) }
        }
        // uiMode is passed with each light and dark color pair to ColorParser.getColor below.
        val uiMode = OTUIUtils.getUiMode(requireContext(), otConfig)
        Log.d(TAG, "onCreateView: $groupJSON")

        val context = requireContext()
        val pcuiProvider = OTPCThemeProvider(context)
        SettingsPreferences(context).loadSettings()
        val pcResponseData1 = pcResponseData
        val pcData = pcData
        val categoryData = groupJSON
        val presetPcTheme = pcuiProvider.getPcTheme()

        val uiPropertyParser = UiPropertyParser(
            context,
            uiMode
        )
        val pcTheme = PCTheme()

        val pcuiDataJsonObject = pcResponseData1!!.optJSONObject("pcUIData")

        // The general section supplies the back button and the background and toggle colors, each
        // given as a light and dark pair.
        if (pcuiDataJsonObject.has("general")) {
            val generalJSONObject =
                pcuiDataJsonObject.getJSONObject("general")
            if (generalJSONObject.has("backButton")) {
                val backButton =
                    generalJSONObject.getJSONObject("backButton")
                pcTheme.backButtonProperty =
                    uiPropertyParser.parseBackButtonProperty(backButton)
            }

            pcTheme.backgroundColor =
                ColorParser().getColor(
                    uiMode,
                    generalJSONObject.optString("backgroundColor"),
                    generalJSONObject.optString("backgroundColorDark")
                )
            pcTheme.toggleActiveColor =
                ColorParser().getColor(
                    uiMode,
                    generalJSONObject.optString("toggleActiveColor"),
                    generalJSONObject.optString("toggleActiveColorDark")
                )
            pcTheme.toggleInactiveColor =
                ColorParser().getColor(
                    uiMode,
                    generalJSONObject.optString("toggleInactiveColor"),
                    generalJSONObject.optString("toggleInactiveColorDark")
                )

            generalJSONObject.has("lineBreakColor")
        }
        var linkStylingJsonObject = JSONObject()
        var purposeDetailStyleJsonObject = JSONObject()
        var descriptionStyleJsonObject = JSONObject()
        // When purposeTree has a styling object, that object must contain itemTitle,
        // itemDetailsLinks and itemDescription, because each is unwrapped with !!; without
        // styling, all three stay empty objects.
        if (pcuiDataJsonObject.has("purposeTree")) {
            val styleJsonObject = pcuiDataJsonObject.getJSONObject(
                "purposeTree"
            ).optJSONObject("styling")
            if (styleJsonObject != null) {
                purposeDetailStyleJsonObject = styleJsonObject.optJSONObject("itemTitle")!!
                linkStylingJsonObject = styleJsonObject.optJSONObject("itemDetailsLinks")!!
                descriptionStyleJsonObject = styleJsonObject.optJSONObject("itemDescription")!!
            }

            // The title and the subtitle both show groupName, and the title takes its font from
            // pcData's title text property instead of the item title styling.
            val textPropertyTitle =
                uiPropertyParser.parseSimpleTextProperty(purposeDetailStyleJsonObject)
            val purposeName = categoryData!!.optString("groupName")
            textPropertyTitle.text = purposeName
            textPropertyTitle.fontProperty = pcData.uiProperty.titleTextProperty.fontProperty
            pcTheme.summaryTitleTextProperty = textPropertyTitle
            val detailsTextProperty =
                uiPropertyParser.parseSimpleTextProperty(purposeDetailStyleJsonObject)
            detailsTextProperty.text = purposeName
            pcTheme.subTitleTextProperty = detailsTextProperty
            val descriptionProperty =
                uiPropertyParser.parseSimpleTextProperty(descriptionStyleJsonObject)
            val descriptionText =
                categoryData.optString("groupDescription")
            // The description prefers descriptionLegal and falls back to groupDescription, so a
            // group without descriptionLegal shows its groupDescription.
            val descriptionLegal =
                categoryData.optString("descriptionLegal")
            descriptionProperty.text =
                if (descriptionLegal.isNullOrEmpty()) descriptionText else descriptionLegal
            pcTheme.summaryTitleDescriptionTextProperty = descriptionProperty
            // When buttons.backButton is present it replaces the back button property parsed from
            // general.
            val buttonsJsonObject = pcuiDataJsonObject.optJSONObject("buttons")

            if (buttonsJsonObject != null) {
                val backButtonJsonObject =
                    buttonsJsonObject.optJSONObject("backButton")
                pcTheme.backButtonProperty =
                    uiPropertyParser.parseBackButtonProperty(backButtonJsonObject)
            }

            // The consent and leg-int titles reuse the item description styling, taking their
            // texts from general.consentText and general.legitInterestText.
            pcTheme.alwaysActiveTextProperty = uiPropertyParser.parseAlwaysActiveLabel(styleJsonObject)
            val generalJsonObject =
                pcuiDataJsonObject.optJSONObject("general")
            val consentTextProperty =
                uiPropertyParser.parseSimpleTextProperty(descriptionStyleJsonObject)
            if (generalJsonObject != null) {
                consentTextProperty.text = generalJsonObject.optString("consentText")
            }
            pcTheme.consentTitleTextProperty = consentTextProperty
            val legIntTextProperty =
                uiPropertyParser.parseSimpleTextProperty(descriptionStyleJsonObject)
            if (generalJsonObject != null) {
                legIntTextProperty.text = generalJsonObject.optString("legitInterestText")
            }
            pcTheme.legitInterestTitleTextProperty = legIntTextProperty
        }
        // All three link properties are parsed from the same links object by separate calls. Each
        // then gets its own text from itemDetailsLinks and is marked VISIBLE only when that text
        // is non-empty, which later makes applyTextStyle skip empty links. Without a links
        // section, these theme properties are not assigned here.
        if (pcuiDataJsonObject.has("links")) {
            val linksJSONObject = pcuiDataJsonObject.getJSONObject("links")
            val policyLinkProperty = uiPropertyParser.parsePolicyLinkProperty(linksJSONObject)
            val vendorLinkProperty = uiPropertyParser.parsePolicyLinkProperty(linksJSONObject)
            val legalLinkProperty = uiPropertyParser.parsePolicyLinkProperty(linksJSONObject)
            val sdkText: String = linkStylingJsonObject.optString("sdkListText")
            with(policyLinkProperty.linkTextProperty) {
                visibility = if (!sdkText.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = sdkText
            }
            val vendorListText: String = linkStylingJsonObject.optString("vendorListText")
            with(vendorLinkProperty.linkTextProperty) {
                text = vendorListText
                visibility = if (!vendorListText.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            val fullLegalText: String = linkStylingJsonObject.optString("fullLegalText")
            with(legalLinkProperty.linkTextProperty) {
                text = fullLegalText
                visibility =
                    if (!fullLegalText.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            pcTheme.sdkListLinkProperty = policyLinkProperty
            pcTheme.vendorListLinkProperty = vendorLinkProperty
            pcTheme.fullLegalTextLinkProperty = legalLinkProperty
        }
        // position and descriptionDetails come from itemDetailsLinks, not from the group JSON.
        // Without purposeTree styling, optString yields empty strings, which match none of the
        // "top", "bottom", "legal" or "user_friendly" checks.
        val purpose = PurposeDataParser.parse(
            categoryData!!
        )
        purpose.position = linkStylingJsonObject.optString("position")
        purpose.descriptionDetails = linkStylingJsonObject.optString("descriptionDetails")

        // The parsed theme is stored first and then replaced by its merge with the preset theme
        // and the provider's appearance; otPCTheme reads the merged result.
        pcData.pcTheme = pcTheme
        pcData.purposeData = purpose

        pcData.pcTheme =
            PCPropertyMerger.merge(
                presetPcTheme,
                pcTheme,
                pcuiProvider.getAppearance()
            )

        this.pcData = pcData
        otPCTheme = pcData.pcTheme
        purposeData = pcData.purposeData!!

        this.pcData.cmpId.toString()
        // isIabConsent mirrors hasLegIntToggle, and groupType and groupId are copied out so the
        // switch handlers can use them directly.
        isIabConsent = purposeData.hasLegIntToggle
        groupType = purposeData.groupType
        groupId = purposeData.groupId
    }

    /**
     * Only the back button is handled here: it closes the sheet and reports KEYCODE_BACK, just as
     * the dialog's key listener does.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.ot_back_button) {
            dismiss()
            otUIListener?.onDialogAction(KeyEvent.KEYCODE_BACK)
        }
    }

    /**
     * installInitialData must run first, because uiUtils, otPCTheme and purposeData are created
     * there. The views are then bound, the list gets a vertical LinearLayoutManager, and
     * applyUiStyles runs last, when every view field is set.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        installInitialData()
        val view: View = uiUtils!!.getOTView(
            requireContext(), inflater, container, R.layout.fragment_ot_pc_detail
        )
        purposeContainer = view.findViewById(R.id.ot_purpose_container)
        summaryTitleView = view.findViewById(R.id.ot_summary_title)
        summaryDescView = view.findViewById(R.id.ot_summary_desc)
        subTitleView = view.findViewById(R.id.ot_sub_title)
        legIntDescView = view.findViewById(R.id.ot_leg_int_desc)
        loadingLayout = view.findViewById(R.id.ot_loading_layout)
        detailLayout = view.findViewById(R.id.ot_detail_layout)
        consentDescView = view.findViewById(R.id.ot_consent_desc)
        legIntTitleView = view.findViewById(R.id.ot_leg_int_title)
        consentToggle = view.findViewById(R.id.ot_consent_toggle)
        consentSwitchNonIab = view.findViewById(R.id.ot_consent_switch_non_iab)
        legIntSwitchNonIab = view.findViewById(R.id.ot_leg_int_switch_non_iab)
        backButtonIcon = view.findViewById(R.id.ot_back_button)
        vendorLinkView = view.findViewById(R.id.ot_vendor_link)
        legalTextLink = view.findViewById(R.id.ot_legal_text_link)
        consentTitleView = view.findViewById(R.id.ot_consent_title)
        legIntTitleLabel = view.findViewById(R.id.ot_leg_int_title_label)
        legIntToggle = view.findViewById(R.id.ot_leg_int_toggle)
        consentToggleNonIab = view.findViewById(R.id.ot_consent_toggle_non_iab)
        parentConsentSwitchNonIab = view.findViewById(R.id.ot_parent_consent_switch_non_iab)
        purposeRecyclerView = view.findViewById(R.id.ot_purpose_recycler_view)
        // alwaysActiveLabel2 binds the id without a suffix and alwaysActiveLabel binds the _2 id,
        // so for these two the field numbers and id suffixes do not line up.
        alwaysActiveLabel2 = view.findViewById(R.id.ot_always_active_label)
        alwaysActiveLabel = view.findViewById(R.id.ot_always_active_label_2)
        alwaysActiveLabel3 = view.findViewById(R.id.ot_always_active_label_3)
        vendorLinkView2 = view.findViewById(R.id.ot_vendor_link_2)
        legalLinkView2 = view.findViewById(R.id.ot_legal_link_2)
        vendorLinkView3 = view.findViewById(R.id.ot_vendor_link_3)
        legalLinkView4 = view.findViewById(R.id.ot_legal_link_4)
        legalLinkView5 = view.findViewById(R.id.ot_legal_link_5)
        sdkListLinkView = view.findViewById(R.id.ot_sdk_list_link)
        sdkListLinkView2 = view.findViewById(R.id.ot_sdk_list_link_2)
        sdkListLinkView3 = view.findViewById(R.id.ot_sdk_list_link_3)
        sdkListLinkView4 = view.findViewById(R.id.ot_sdk_list_link_4)
        vendorLinkView4 = view.findViewById(R.id.ot_vendor_link_4)
        legalLinkView6 = view.findViewById(R.id.ot_legal_link_6)
        alwaysActiveLabel4 = view.findViewById(R.id.ot_always_active_label_4)
        pcTitleView = view.findViewById(R.id.ot_pc_title)
        legalLinkView3 = view.findViewById(R.id.ot_legal_link_3)

        purposeRecyclerView!!.apply {
            // setHasFixedSize tells RecyclerView that adapter changes do not change its own size,
            // so item updates do not relayout the list itself.
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(
                    activity,
                    RecyclerView.VERTICAL,
                    false
                )
        }
        backButtonIcon!!.setOnClickListener(this)
        vendorLinkView!!.setOnClickListener(this)
        legalTextLink!!.setOnClickListener(this)
        legalLinkView2!!.setOnClickListener(this)
        legalLinkView3!!.setOnClickListener(this)
        vendorLinkView2!!.setOnClickListener(this)
        vendorLinkView3!!.setOnClickListener(this)
        legalLinkView4!!.setOnClickListener(this)
        vendorLinkView4!!.setOnClickListener(this)
        legalLinkView6!!.setOnClickListener(this)
        legalLinkView5!!.setOnClickListener(this)
        sdkListLinkView!!.setOnClickListener(this)
        sdkListLinkView2!!.setOnClickListener(this)
        sdkListLinkView3!!.setOnClickListener(this)
        sdkListLinkView4!!.setOnClickListener(this)
        FragmentUtils.configureView(
            appContext, TAG, view
        )
        applyUiStyles()
        return view
    }

    /**
     * eventType 1 closes this sheet and forwards the same code to the host listener.
     */
    override fun onDialogAction(eventType: Int) {
        if (eventType == 1) {
            dismiss()
            otUIListener?.onDialogAction(eventType)
        }
        if (eventType == 3) {
            val vendorListFragment = VendorListFragment.newInstance(eventList, otConfig)
            vendorListFragment!!.setOTPublishersHeadlessSDK(sdk!!)
        }
    }

    /**
     * Drops the shared event list and the host listener, so later addEvent calls receive null and
     * host callbacks are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventList = null
        otUIListener = null
    }

    /**
     * Resyncs the switches each time the sheet returns to the foreground, for example after
     * another screen changed consent.
     */
    override fun onResume() {
        super.onResume()
        syncToggleStates()
    }

    /**
     * Seeds legIntSwitchNonIab from the SDK's local leg-int value, where 1 means on, and routes
     * its clicks to onLegIntToggleNonIab; the SDK is read twice, once for the checked state and
     * once for the color.
     */
    fun setupLegIntToggle() {
        // Initial state
        legIntSwitchNonIab!!.isChecked = sdk!!.getPurposeLegitInterestLocal(groupId) == 1
        updateToggleColor(
            legIntSwitchNonIab!!, sdk!!.getPurposeLegitInterestLocal(groupId) == 1
        )

        // Click listener
        legIntSwitchNonIab!!.setOnClickListener { onLegIntToggleNonIab() }
    }

    /**
     * Fits the sheet again after a configuration change, using the dialog captured in setupDialog.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        uiUtils!!.adjustDialogSize(activity, bottomSheetDialog)
    }

    /**
     * The four consent switches are described by the consent title text and the two leg-int
     * switches by the leg-int title text, both taken from the merged theme.
     */
    fun setContentDescriptions() {
        val consentDescription = otPCTheme!!.consentTitleTextProperty.text
        val legIntDescription = otPCTheme!!.legitInterestTitleTextProperty.text

        consentToggle!!.contentDescription = consentDescription
        with(consentSwitchNonIab!!) { contentDescription = consentDescription }
        with(consentToggleNonIab!!) { contentDescription = consentDescription }
        with(parentConsentSwitchNonIab!!) { contentDescription = consentDescription }

        with(legIntSwitchNonIab!!) { contentDescription = legIntDescription }
        with(legIntToggle!!) { contentDescription = legIntDescription }
    }

    /**
     * Resyncs the parent switches from the SDK and then redraws every row; for groups without sub
     * groups there is no adapter, so only the switches update.
     */
    override fun refreshAdapter() {
        syncToggleStates()
        purposeAdapter?.notifyDataSetChanged()
    }

    /**
     * Mirrors a consent change onto the parent switch: consentToggle in the legacy layout or
     * parentConsentSwitchNonIab in the newer one for consent, and legIntToggle for leg-int. It
     * writes the value for the given groupId through the SDK without recording a ConsentEvent, and
     * groupId must not be null.
     */
    override fun onConsentChanged(groupId: String?, consent: Boolean, isLegInt: Boolean) {
        when (isLegInt) {
            false -> {
                val uiComponent = when (isLegacyLayout) {
                    true -> consentToggle
                    false -> parentConsentSwitchNonIab
                }
                with(uiComponent!!) {
                    isChecked = consent
                    sdk!!.updatePurposeConsent(groupId!!, consent)
                    updateToggleColor(this, consent)
                }
            }

            true -> {
                with(legIntToggle!!) {
                    isChecked = consent
                    sdk!!.updatePurposeLegitInterest(groupId!!, consent)
                    updateToggleColor(this, consent)
                }
            }
        }
    }

    /**
     * When the SDK list link flag held in isLegIntEnabled is set, "bottom" shows copy 4 and hides
     * copies 1 and 2, leaving copy 3 as it was, while "top" shows copies 1 and 2 and hides 3 and
     * 4. With the flag off every copy is hidden, and with the flag set but any other position
     * nothing changes.
     */
    fun updateViewVisibility() {

        if (isLegIntEnabled && groupPosition != null) {
            when (groupPosition) {

                "bottom" -> {
                    sdkListLinkView4!!.visibility = View.VISIBLE
                    sdkListLinkView!!.visibility = View.GONE
                    sdkListLinkView2!!.visibility = View.GONE
                }

                "top" -> {
                    sdkListLinkView!!.visibility = View.VISIBLE
                    sdkListLinkView2!!.visibility = View.VISIBLE
                    sdkListLinkView3!!.visibility = View.GONE
                    sdkListLinkView4!!.visibility = View.GONE
                }
            }
        } else {
            sdkListLinkView!!.visibility = View.GONE
            sdkListLinkView2!!.visibility = View.GONE
            sdkListLinkView3!!.visibility = View.GONE
            sdkListLinkView4!!.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Log tag for this fragment, also passed to FragmentUtils.configureView and used by the
         * SDK update logs.
         */
        const val TAG = "OTPCDetail"
    }

}

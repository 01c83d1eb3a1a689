/*
 * Shows a bottom-sheet preference center where the user can accept all, reject all or confirm
 * per-purpose consent choices, built from preference-center JSON kept in shared preferences.
 * onCreate makes sure an SDK instance exists and registers the fragment. onCreateView inflates and
 * binds the views, reads the stored JSON for the active profile or the default store, and parses
 * it into a PreferenceCenterProperty through UiPropertyParser. It merges that property with theme
 * defaults, wraps it in PCData, and then calls applyUiProperties to style views, order buttons,
 * load the logo and fill the purpose list from stored groups. Clicks and the back key save or
 * reset consent through the SDK, track events, and close through dismissWithEvent, which forwards
 * to actionListener when one is set. sdk must be set before onCreateView runs, and the dialog's
 * show listener reads the parsed property, so the data must load first.
 */
package com.lansano.otpublishers.headless.cmp.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.ads.interactivemedia.v3.internal.a_2
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.EventList
import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileUtils
import com.lansano.otpublishers.headless.Internal.Helper.NetworkLogUtils
import com.lansano.otpublishers.headless.Internal.Helper.OTLogHelper
import com.lansano.otpublishers.headless.Internal.Helper.PrefsHelper
import com.lansano.otpublishers.headless.Internal.Helper.ScreenUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.ActionListener
import com.lansano.otpublishers.headless.UI.Helper.OTUIUtils
import com.lansano.otpublishers.headless.UI.Helper.ViewUtils
import com.lansano.otpublishers.headless.UI.UIProperty.BackButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.CloseButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ColorParser
import com.lansano.otpublishers.headless.UI.UIProperty.LinkStyleProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LogoProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyFactory
import com.lansano.otpublishers.headless.UI.adapter.SubGroupListener
import com.lansano.otpublishers.headless.UI.extensions.loadImage
import com.lansano.otpublishers.headless.UI.fragment.SdkListFragment
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment
import com.lansano.otpublishers.headless.UI.mobiledatautils.AccessibilityLinkDelegate
import com.lansano.otpublishers.headless.UI.mobiledatautils.FragmentUtils
import com.lansano.otpublishers.headless.cmp.UiPropertyParser
import com.lansano.otpublishers.headless.cmp.ui.adapters.PurposeAdapter
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PCData
import com.lansano.otpublishers.headless.cmp.ui.setTextColorWithDefaultLink
import org.json.JSONArray
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap

/**
 * The class is the click listener for every button and link bound in onCreateView, the listener
 * given to the SDK list fragment, and the object passed as `this` into PurposeAdapter, whose
 * refreshGroups call reloads the stored groups. The DEPRECATION suppression covers retainInstance
 * and the activeNetworkInfo and isConnectedOrConnecting calls used below.
 */
@Suppress("DEPRECATION")
class PreferenceCenterFragment : BottomSheetDialogFragment(), View.OnClickListener, ActionListener, SubGroupListener {

    /**
     * A caller may set this before the fragment is created. Otherwise onCreate builds one from the
     * application context, but only when the OT_PC tag is enabled. The list-fragment helpers,
     * applyUiProperties and every consent click dereference it with !!, so it must be non-null by
     * the time onCreateView runs.
     */
    var sdk: OTPublishersHeadlessSDK? = null
    /**
     * Assigned only on the tag-enabled path of onCreateView, just before applyUiProperties hands
     * it to PurposeAdapter. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pcDataObj: PCData
    private var consentDivider: View? = null
    private var vendorsDivider: View? = null
    /**
     * Passed to every trackEvent call, to the child fragments and to the adapter. onDestroyView
     * sets it to null, and onCreateView creates a fresh EventList when it finds null, so a view
     * recreated on the retained instance still has a tracker.
     */
    private var eventTracker: EventList? = EventList()
    private var sdkListDivider: View? = null
    private var closeImage: ImageView? = null
    private var closeText: TextView? = null
    private var closeButton: Button? = null
    private var purposeList: RecyclerView? = null
    private var logoImage: ImageView? = null
    private var confirmButton: Button? = null
    private var purposeTitle: TextView? = null
    private var uiUtils: OTUIUtils? = null
    private var summaryTitle: TextView? = null
    private var summaryDescription: TextView? = null
    private var headerLayout: RelativeLayout? = null
    private var secondaryButtonsLayout: LinearLayout? = null
    private var primaryButtonsLayout: LinearLayout? = null
    private var policyLink: TextView? = null
    private var vendorListLink: TextView? = null
    private var sdkListLink: TextView? = null
    private var rejectAllButton: Button? = null
    /**
     * Result of OTUIUtils.getThemeMode, passed to ColorParser.getColor together with the light and
     * Dark variant of each color key during parsing. It stays 0 when the OT_PC tag is disabled.
     */
    private var themeMode = 0
    private var dsIdTitle: TextView? = null
    private var dsIdDescription: TextView? = null
    private var dsIdText : TextView? = null
    private var copyImage : ImageView? = null
    private var timeStampTitle: TextView? = null
    private var timeStampText: TextView? = null
    private var footerText: TextView? = null
    private var headerDivider: View? = null
    private var purposeDivider: View? = null
    private var dsIdDivider: View? = null
    private var footerDivider: View? = null
    /**
     * Optional publisher configuration. It supplies the offline PC logo drawable and is forwarded
     * to the child fragments, the adapter and the button and text style helpers.
     */
    var otConfiguration: OTConfiguration? = null
    /**
     * Parsed stored preference-center JSON, and an empty object when nothing is stored. The same
     * object is assigned to PurposeAdapter's shared pcResponseData when the adapter is built.
     */
    private var pcResponseData: JSONObject = JSONObject()
    /**
     * Merged property read by applyUiProperties and onDialogCreated. It stays null until the
     * tag-enabled path of onCreateView finishes parsing.
     */
    private var pcUIProperty: PreferenceCenterProperty? = null
    /**
     * Theme link style. The privacy link and the close-text link are drawn underlined when this is
     * null or has underline set.
     */
    private var linkStyle: LinkStyleProperty? = null
    private var uiProperty: UIPropertyFactory? = null
    private var acceptAllButton: Button? = null
    private var summaryDivider: View? = null
    private var vendorSdkTitle: TextView? = null
    /**
     * When set, dismissWithEvent forwards its event type here instead of tracking a close event
     * itself.
     */
    var actionListener: ActionListener? = null
    private var fragmentContext: Context? = null
    private var sdkListFragment: SdkListFragment? = null
    /**
     * Captured in the show listener. onConfigurationChanged reapplies the dialog style to it, and
     * it stays null until the dialog has been shown once.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept for UiPropertyParser and for the stored consent-time lookup during parsing.
        fragmentContext = context
        if (eventTracker == null) eventTracker = EventList()
        // Both helpers dereference sdk with !!, so sdk must be supplied by the caller or by
        // onCreate, which always runs before onCreateView.
        getVendorListFragment()
        getSdkListFragment()
        uiUtils = OTUIUtils()
        // getOTView inflates fragment_ot_pc. Every findViewById below expects its id in that
        // layout, and the !! uses that follow throw if one is missing.
        val root = uiUtils!!.getOTView(requireContext(), inflater, container, R.layout.fragment_ot_pc)

        purposeList = root.findViewById(R.id.purposes_list)
        // The list gets a vertical LinearLayoutManager, and nested scrolling is switched off so
        // the RecyclerView does not take part in nested scrolling with a scrolling parent.
        purposeList!!.setHasFixedSize(true)
        purposeList!!.layoutManager = LinearLayoutManager(activity)
        purposeList!!.isNestedScrollingEnabled = false
        headerLayout = root.findViewById(R.id.CL_P_title)
        secondaryButtonsLayout = root.findViewById(R.id.secondary_buttons_layout)
        primaryButtonsLayout = root.findViewById(R.id.primary_buttons_layout)
        summaryTitle = root.findViewById(R.id.tv_p_summary_title)
        purposeTitle = root.findViewById(R.id.tv_p_purposes_title)
        confirmButton = root.findViewById(R.id.btn_confirm_choices)
        summaryDescription = root.findViewById(R.id.tv_p_summary_text)
        closeImage = root.findViewById(R.id.btn_close)
        closeText = root.findViewById(R.id.tv_close)
        closeButton = root.findViewById(R.id.btn_close_btn)
        vendorSdkTitle = root.findViewById(R.id.vendor_sdk_title)
        sdkListLink = root.findViewById(R.id.tv_SDK_list_link)
        vendorsDivider = root.findViewById<View>(R.id.view_3P_vendors_divider)
        sdkListDivider = root.findViewById<View>(R.id.view_SDK_list_divider)
        vendorListLink = root.findViewById(R.id.tv_3P_vendor_list_link)
        rejectAllButton = root.findViewById(R.id.btn_reject_all)
        acceptAllButton = root.findViewById(R.id.btn_allow_all)
        policyLink = root.findViewById(R.id.tv_privacy_policy)
        logoImage = root.findViewById(R.id.iv_logo_image)
        copyImage = root.findViewById(R.id.iv_copy_img)
        headerDivider = root.findViewById(R.id.view_header_divider)
        dsIdDivider = root.findViewById(R.id.view_dsid_divider)
        summaryDivider = root.findViewById(R.id.view_summary_divider)
        consentDivider = root.findViewById(R.id.view_consent_divider)
        purposeDivider = root.findViewById(R.id.view_purposes_divider)
        footerDivider = root.findViewById(R.id.view_footer_divider)
        dsIdTitle = root.findViewById(R.id.TV_ID_title)
        dsIdText = root.findViewById(R.id.tv_id)
        timeStampText = root.findViewById(R.id.tv_timestamp)
        timeStampTitle = root.findViewById(R.id.tv_timestamp_title)
        dsIdDescription = root.findViewById(R.id.idDescriptionText)
        footerText = root.findViewById(R.id.PC_footer_text)
        uiUtils!!.applyLayoutStyle(requireContext(), secondaryButtonsLayout!!)
        // All ten clickable views route into onClick, which switches on the view id. A new
        // clickable view needs both a listener here and a branch there.
        acceptAllButton!!.setOnClickListener(this)
        closeImage!!.setOnClickListener(this)
        closeText!!.setOnClickListener(this)
        closeButton!!.setOnClickListener(this)
        confirmButton!!.setOnClickListener(this)
        rejectAllButton!!.setOnClickListener(this)
        policyLink!!.setOnClickListener(this)
        vendorListLink!!.setOnClickListener(this)
        sdkListLink!!.setOnClickListener(this)
        copyImage!!.setOnClickListener(this)

        // Stored data is loaded and applied only when the OT_PC tag is enabled. Otherwise the
        // inflated view is returned with its listeners attached but with no styling and no purpose
        // list, and pcDataObj stays unassigned.
        if (FragmentUtils.isTagEnabled(fragmentContext, "OT_PC")) {
            FragmentUtils.tagView(fragmentContext, "OTCMPPC", root)
            themeMode = uiUtils!!.getThemeMode(requireContext(), otConfiguration)

            // Use the active profile's preferences when multi-profile is enabled
            val prefsContext = requireContext()
            // The CMP_Prefs file holds the stored preference-center data, the groups and the
            // status maps. Mode 0 is MODE_PRIVATE.
            val cmpPreferences = prefsContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceCMP_Prefs", 0)
            val defaultPreferences = PrefsHelper.getPreferences(prefsContext)
            // When a_2.n is true for OT_ENABLE_MULTI_PROFILE on the default preferences, reads go
            // through ProfilePreferences keyed by OT_ACTIVE_PROFILE_ID, with an empty id as the
            // default. Otherwise the plain CMP_Prefs file is read. The same choice is repeated for
            // every stored read in this class.
            val pcPreferences: SharedPreferences = if (a_2.n(false, defaultPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                ProfilePreferences(prefsContext, cmpPreferences, cmpPreferences.getString("OT_ACTIVE_PROFILE_ID", ""))
            } else {
                cmpPreferences
            }
            val storedPcData = pcPreferences.getString("OT_CMP_PC_DATA", "")
            // The stored preference-center JSON must be parseable. JSONObject throws JSONException
            // on malformed text, and an empty stored value gives an empty object.
            this.pcResponseData = if (!storedPcData.isNullOrEmpty()) JSONObject(storedPcData) else JSONObject()

            // The factory supplies both the theme provider with default properties and the merger
            // used at the end of parsing.
            val propertyFactory = UIPropertyFactory(requireContext())
            uiProperty = propertyFactory
            val pcContext = fragmentContext
            // Local copy used by the parse below, shadowing the field of the same name.
            val pcResponseData = this.pcResponseData

            // Get generic defaults from theme provider and merge with SDK data
            val themeProvider = propertyFactory.themeProvider
            val themeProperty = themeProvider.pcProperty
            // Converts JSON styling blocks into TextProperty, ButtonProperty and similar objects
            // for the current themeMode.
            val parser = UiPropertyParser(pcContext, themeMode)
            // Collects only what the stored JSON defines. themeProperty supplies the other values
            // when the two are merged at the end.
            val sdkProperty = PreferenceCenterProperty()
            // Stays an empty object when there is no data or no general block, so the optString
            // and optBoolean reads after the parse return "" and false.
            var generalData = JSONObject()
            if (pcResponseData.length() > 0) {
                // Non-empty data must contain pcUIData, because getJSONObject throws JSONException
                // when the key is missing.
                val pcUIData = pcResponseData.getJSONObject("pcUIData")
                if (pcUIData.has("general")) {
                    generalData = pcUIData.getJSONObject("general")
                    if (generalData.has("backButton")) {
                        val backBtnData = generalData.getJSONObject("backButton")
                        parser.parseBackButton(backBtnData)
                    }
                    // Each color is resolved from its light key and the matching Dark key for the
                    // current themeMode.
                    sdkProperty.backgroundColor = ColorParser.getColor(
                        themeMode,
                        generalData.optString("backgroundColor"),
                        generalData.optString("backgroundColorDark")
                    )
                    sdkProperty.toggleActiveColor = ColorParser.getColor(
                        themeMode,
                        generalData.optString("toggleActiveColor"),
                        generalData.optString("toggleActiveColorDark")
                    )
                    sdkProperty.toggleInactiveColor = ColorParser.getColor(
                        themeMode,
                        generalData.optString("toggleInactiveColor"),
                        generalData.optString("toggleInactiveColorDark")
                    )
                    // The section divider color and lineBreakColorEnabled are set only when
                    // lineBreakColor is present and non-empty. Otherwise both keep the values
                    // PreferenceCenterProperty starts with.
                    if (generalData.has("lineBreakColor")) {
                        val lineBreakColor = generalData.optString("lineBreakColor")
                        if (!lineBreakColor.isNullOrEmpty()) {
                            sdkProperty.lineBreakColorEnabled = "true"
                            sdkProperty.sectionDividerColor = ColorParser.getColor(
                                themeMode,
                                generalData.optString("lineBreakColor"),
                                generalData.optString("lineBreakColorDark")
                            )
                        }
                    }
                    sdkProperty.consentText = generalData.optString("consentText")
                    // optBoolean returns false for a missing key, so the property then holds the
                    // string "false".
                    sdkProperty.sdkLevelOptOutShow = generalData.optBoolean("sdkLevelOptOutShow").toString()
                    sdkProperty.useRTL = generalData.optBoolean("useRTL")
                    sdkProperty.regionAriaLabel = generalData.optString("regionAriaLabel")
                    // Example: the label "Manage services" with sdkListShow true shows the
                    // heading. An empty label skips it without reading sdkListShow, thanks to
                    // short-circuiting. A non-empty label with no sdkListShow key throws
                    // JSONException from getBoolean.
                    val showManageServices = generalData.has("sdkListManageServicesLabel") &&
                        !generalData.optString("sdkListManageServicesLabel").isNullOrEmpty() &&
                        generalData.getBoolean("sdkListShow")
                    // A general block requires purposeTree.styling.headerTitle, and a missing
                    // level throws JSONException. headerTitle styles the section headings and,
                    // unless itemTitle exists, the two list links.
                    val purposeStylingData = pcUIData.getJSONObject("purposeTree").getJSONObject("styling")
                    val headerTitleData = purposeStylingData.getJSONObject("headerTitle")
                    if (showManageServices) {
                        val vendorSdkTitleProperty = TextProperty()
                        vendorSdkTitleProperty.text = generalData.optString("sdkListManageServicesLabel")
                        parser.applyTextProperty(vendorSdkTitleProperty, headerTitleData)
                        vendorSdkTitleProperty.enabled = "true"
                        sdkProperty.vendorSdkTitleTextProperty = vendorSdkTitleProperty
                    }
                    val purposeTitleProperty = TextProperty()
                    parser.applyTextProperty(purposeTitleProperty, headerTitleData)
                    // headerTitle must carry a text key, because getString throws when it is
                    // absent.
                    purposeTitleProperty.text = headerTitleData.getString("text")
                    sdkProperty.purposeTitleTextProperty = purposeTitleProperty
                    sdkProperty.dsIdTitleTextProperty = parser.parseTextProperty(headerTitleData)
                    sdkProperty.timeStampTitleTextProperty = parser.parseTextProperty(headerTitleData)
                    val vendorListTextProperty = TextProperty()
                    // A missing or empty vendorsListLabel sets the vendor list link to GONE.
                    // applyUiProperties later copies that visibility onto the view.
                    if (generalData.has("vendorsListLabel") && !generalData.optString("vendorsListLabel").isNullOrEmpty()) {
                        parser.applyTextProperty(vendorListTextProperty, headerTitleData)
                        vendorListTextProperty.text = generalData.optString("vendorsListLabel")
                    } else {
                        vendorListTextProperty.visibility = View.GONE
                    }
                    sdkProperty.vendorListLinkProperty.linkTextProperty = vendorListTextProperty
                    val sdkListTextProperty = TextProperty()
                    // The SDK list link shows sdkListLabel only when sdkListShow is true, and is
                    // GONE otherwise.
                    if (generalData.has("sdkListShow") && generalData.optBoolean("sdkListShow")) {
                        parser.applyTextProperty(sdkListTextProperty, headerTitleData)
                        sdkListTextProperty.text = generalData.optString("sdkListLabel")
                    } else {
                        sdkListTextProperty.visibility = View.GONE
                    }
                    sdkProperty.sdkListLinkProperty.linkTextProperty = sdkListTextProperty
                    sdkProperty.showOTLogo = generalData.optBoolean("showOTLogo")
                    if (purposeStylingData.has("alwaysActiveLabel")) {
                        sdkProperty.alwaysActiveTextProperty = parser.parseAlwaysActive(purposeStylingData)
                    }
                    // When itemTitle is present, the vendor and SDK link properties are rebuilt
                    // with itemTitle styling and replace the header-styled ones set above. The
                    // same label rules apply to them.
                    if (purposeStylingData.has("itemTitle")) {
                        val itemTitleData = purposeStylingData.getJSONObject("itemTitle")
                        sdkProperty.itemTitleTextProperty = parser.parseTextProperty(itemTitleData)
                        // itemTitleColor later tints the two list links and the copy icon. The !!
                        // throws if parseTextProperty left textColor null.
                        sdkProperty.itemTitleColor = sdkProperty.itemTitleTextProperty.textColor!!
                        val itemVendorListTextProperty = TextProperty()
                        if (generalData.has("vendorsListLabel") && !generalData.optString("vendorsListLabel").isNullOrEmpty()) {
                            parser.applyTextProperty(itemVendorListTextProperty, itemTitleData)
                            itemVendorListTextProperty.text = generalData.optString("vendorsListLabel")
                        } else {
                            itemVendorListTextProperty.visibility = View.GONE
                        }
                        sdkProperty.vendorListLinkProperty.linkTextProperty = itemVendorListTextProperty
                        val itemSdkListTextProperty = TextProperty()
                        if (generalData.has("sdkListShow") && generalData.optBoolean("sdkListShow")) {
                            parser.applyTextProperty(itemSdkListTextProperty, itemTitleData)
                            itemSdkListTextProperty.text = generalData.optString("sdkListLabel")
                        } else {
                            itemSdkListTextProperty.visibility = View.GONE
                        }
                        sdkProperty.sdkListLinkProperty.linkTextProperty = itemSdkListTextProperty
                    }
                    // The summary description styling is reused for the ID description, whose text
                    // is replaced further down when dsIdDetails exist.
                    if (pcUIData.has("summary")) {
                        val summaryData = pcUIData.getJSONObject("summary")
                        sdkProperty.summaryTitleTextProperty = parser.parseSummaryText("title", summaryData)
                        sdkProperty.summaryTitleDescriptionTextProperty = parser.parseSummaryText("description", summaryData)
                        sdkProperty.dsIdDescriptionTextProperty = parser.parseSummaryText("description", summaryData)
                    }
                    // The copy icon's voice-over text and visibility are kept on
                    // backButtonProperty. setDsIdProperties later reads the copy icon's content
                    // description from that same property.
                    val copyButtonProperty = sdkProperty.backButtonProperty
                    if (pcUIData.has("dsIdDetails")) {
                        sdkProperty.dsIdVisible = "true"
                        val dsIdDetails = pcUIData.getJSONObject("dsIdDetails")
                        // The ID, timestamp and not-yet-consented fields all point at the same
                        // itemTitle TextProperty object, so text written through one is seen
                        // through all three. The timestamp written at the end of this branch is
                        // the last such write.
                        val itemTitleProperty = sdkProperty.itemTitleTextProperty
                        sdkProperty.dsIdTextProperty = itemTitleProperty
                        sdkProperty.timeStampTextProperty = itemTitleProperty
                        sdkProperty.notYetConsentedTextProperty = itemTitleProperty
                        sdkProperty.dsIdTitleTextProperty.text = dsIdDetails.optString("titleText")
                        sdkProperty.timeStampTitleTextProperty.text = dsIdDetails.optString("timestampTitleText")
                        sdkProperty.lineBreakEnabled = dsIdDetails.optBoolean("showDividerBar")
                        sdkProperty.notYetConsentedTextProperty.text = dsIdDetails.optString("notYetConsentedText")
                        sdkProperty.dsIdDescriptionTextProperty.text = dsIdDetails.optString("descriptionText")
                        copyButtonProperty.voiceOverText = dsIdDetails.optString("copyButtonVoiceOverLabel")

                        // Show the last consent time, or the "not yet consented" text
                        val userPreferences = pcContext!!.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                        val consentPreferences: SharedPreferences = if (a_2.n(
                                false,
                                pcContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                                "OT_ENABLE_MULTI_PROFILE"
                            )
                        ) {
                            ProfilePreferences(pcContext, userPreferences, userPreferences.getString("OT_ACTIVE_PROFILE_ID", ""))
                        } else {
                            userPreferences
                        }
                        val lastConsent = consentPreferences.getString("OTT_LAST_GIVEN_CONSENT", "0")
                        val timestamp: String
                        // Null, empty or "0" selects notYetConsentedText. Any other stored value
                        // must be a whole number, because toLong throws NumberFormatException
                        // otherwise.
                        if ((if (CommonUtils.isNullOrEmpty(lastConsent)) 0L else lastConsent!!.toLong()) != 0L) {
                            // The preferences are looked up again with the same profile rule, and
                            // the value is read a second time for formatting.
                            val timeUserPreferences = pcContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                            val timePreferences: SharedPreferences = if (a_2.n(
                                    false,
                                    pcContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                                    "OT_ENABLE_MULTI_PROFILE"
                                )
                            ) {
                                ProfilePreferences(pcContext, timeUserPreferences, timeUserPreferences.getString("OT_ACTIVE_PROFILE_ID", ""))
                            } else {
                                timeUserPreferences
                            }
                            val lastConsentValue = timePreferences.getString("OTT_LAST_GIVEN_CONSENT", "0")
                            val lastConsentTime = if (!CommonUtils.isNullOrEmpty(lastConsentValue)) lastConsentValue!!.toLong() else 0L
                            val zone = TimeZone.getDefault()
                            val locale = Locale.getDefault(Locale.Category.FORMAT)
                            // The stored value is used as milliseconds since the epoch and
                            // formatted as yyyy-MM-dd HH:mm:ss, in the device time zone and the
                            // format locale.
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
                            format.timeZone = zone
                            val date = Date()
                            date.time = lastConsentTime
                            timestamp = format.format(date)
                        } else {
                            timestamp = dsIdDetails.optString("notYetConsentedText")
                        }
                        sdkProperty.timeStampTextProperty.text = timestamp
                    } else {
                        // Without dsIdDetails, every ID-section property is set to GONE, the copy
                        // icon included, and dsIdVisible keeps its starting value.
                        sdkProperty.dsIdTextProperty.visibility = View.GONE
                        sdkProperty.timeStampTextProperty.visibility = View.GONE
                        val notYetConsentedProperty = sdkProperty.notYetConsentedTextProperty
                        notYetConsentedProperty.visibility = View.GONE
                        val dsIdTitleProperty = sdkProperty.dsIdTitleTextProperty
                        val timeStampTitleProperty = sdkProperty.timeStampTitleTextProperty
                        dsIdTitleProperty.visibility = View.GONE
                        timeStampTitleProperty.visibility = View.GONE
                        notYetConsentedProperty.visibility = View.GONE
                        sdkProperty.dsIdDescriptionTextProperty.visibility = View.GONE
                        copyButtonProperty.visibility = View.GONE
                    }
                }
                // A logo block turns the logo on and stores its url and voice-over text. Without
                // one, the logo is GONE and applyUiProperties skips all logo loading.
                val logoProperty = LogoProperty()
                if (pcUIData.has("logo")) {
                    logoProperty.showLogo = "true"
                    logoProperty.visibility = View.VISIBLE
                    val logoData = pcUIData.getJSONObject("logo")
                    logoProperty.url = logoData.optString("url", "")
                    logoProperty.logoVoiceOverText = logoData.optString("logoVoiceOverText", "")
                } else {
                    logoProperty.visibility = View.GONE
                }
                sdkProperty.logoProperty = logoProperty
                // Without a buttons block, none of the button or close properties are set on
                // sdkProperty, so the merge alone decides them.
                if (pcUIData.has("buttons")) {
                    val buttonData = pcUIData.getJSONObject("buttons")
                    sdkProperty.acceptAllButtonProperty = parser.parseButton("acceptAll", buttonData)
                    sdkProperty.rejectAllButtonProperty = parser.parseButton("rejectAll", buttonData)
                    sdkProperty.confirmMyChoiceProperty = parser.parseButton("savePreferencesButton", buttonData)
                    val closeButtonProperty = CloseButtonProperty()
                    // There are three close forms. showText false gives a tinted icon with its own
                    // voice-over. showText true with showAsLink gives a text link. showText true
                    // without showAsLink gives a filled button using color, colorDark and
                    // borderRadius. The text forms need text, textColor and textColorDark, plus
                    // color and colorDark when not a link, because getString throws on any missing
                    // key.
                    if (buttonData.has("closeButton")) {
                        val closeButtonData = buttonData.getJSONObject("closeButton")
                        val showText = closeButtonData.optBoolean("showText")
                        val showAsLink = closeButtonData.optBoolean("showAsLink")
                        if (!showText) {
                            val closeImageProperty = BackButtonProperty()
                            closeImageProperty.visibility = View.VISIBLE
                            closeButtonProperty.buttonProperty.visibility = View.GONE
                            closeImageProperty.imgColor = ColorParser.getColor(
                                themeMode,
                                closeButtonData.optString("imgcolor"),
                                closeButtonData.optString("imgcolorDark")
                            )
                            closeImageProperty.voiceOverText = closeButtonData.optString("closeBtnVoiceOverText")
                            closeButtonProperty.backButtonProperty = closeImageProperty
                        } else {
                            val closeTextProperty = ButtonProperty()
                            closeTextProperty.text = closeButtonData.getString("text")
                            closeTextProperty.textColor = ColorParser.getColor(
                                themeMode,
                                closeButtonData.getString("textColor"),
                                closeButtonData.getString("textColorDark")
                            )
                            closeTextProperty.fontProperty.fontSize = closeButtonData.optString("fontSize")
                            if (showAsLink) {
                                closeButtonProperty.showAsLink = true
                                // In link mode the button property is GONE. applyUiProperties then
                                // shows the closeText view, taking its text and color from this
                                // hidden property.
                                closeTextProperty.visibility = View.GONE
                            } else {
                                closeTextProperty.backgroundColor = ColorParser.getColor(
                                    themeMode,
                                    closeButtonData.getString("color"),
                                    closeButtonData.getString("colorDark")
                                )
                                closeTextProperty.borderRadius = closeButtonData.optString("borderRadius")
                            }
                            closeButtonProperty.buttonProperty = closeTextProperty
                            closeButtonProperty.backButtonProperty.visibility = View.GONE
                        }
                    } else {
                        // With no closeButton entry all three close forms are GONE. This is also
                        // the case in which applyUiProperties hides the footer divider.
                        closeButtonProperty.visibility = View.GONE
                        closeButtonProperty.buttonProperty.visibility = View.GONE
                        closeButtonProperty.backButtonProperty.visibility = View.GONE
                    }
                    sdkProperty.closeButtonProperty = closeButtonProperty
                }
                if (pcUIData.has("links")) {
                    val linkData = pcUIData.getJSONObject("links")
                    // parseLinks supplies the privacy policy link text and URL read later by
                    // applyUiProperties and onClick.
                    sdkProperty.policyLinkProperty = parser.parseLinks(linkData)
                }
            }
            // These reads also run without stored data. generalData is then empty, so the strings
            // are "" and the booleans false, and a missing appConfig leaves appConfig null.
            val appConfig = pcResponseData.optJSONObject("appConfig")
            val useRTL = generalData.optBoolean("useRTL")
            val consentText = generalData.optString("consentText")
            val legitInterestText = generalData.optString("legitInterestText")
            val illustrationsTitleText = generalData.optString("illustrationsTitleText")
            val allowAllConsentText = generalData.optString("allowAllConsentText")
            val showOTLogo = generalData.optBoolean("showOTLogo")
            val sdkListLabel = generalData.optString("sdkListLabel")
            val sdkLevelOptOutShow = generalData.optBoolean("sdkLevelOptOutShow")
            val buttonBorderShow = generalData.optBoolean("buttonBorderShow")
            // A missing appConfig is treated as not IAB2V2. A templateType of "IAB2V2" matches in
            // any letter case.
            val isIAB2V2 = appConfig?.optString("templateType", "")?.equals("IAB2V2", ignoreCase = true) == true
            // Bundles the flags with sdkProperty. Its pcProperty is replaced by the merged result
            // right after.
            val pcData = PCData(
                useRTL,
                isIAB2V2,
                consentText,
                legitInterestText,
                illustrationsTitleText,
                allowAllConsentText,
                sdkLevelOptOutShow,
                sdkListLabel,
                buttonBorderShow,
                showOTLogo,
                sdkProperty
            )
            val linkStyleProperty = themeProvider.linkStyle
            // Combines the theme defaults, the parsed sdkProperty and the link style. From here
            // on, the merged object, not sdkProperty, drives the UI.
            pcData.pcProperty = propertyFactory.propertyMerger.merge(themeProperty, sdkProperty, linkStyleProperty)
            pcDataObj = pcData
            pcUIProperty = pcDataObj.pcProperty
            linkStyle = uiProperty!!.themeProvider.linkStyle

            // Must run after pcUIProperty and pcDataObj are assigned, because it reads both.
            applyUiProperties()

            return root
        } else {
            return root
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance, with its sdk and configuration, across configuration changes.
        // onConfigurationChanged then only reapplies the dialog style.
        retainInstance = true

        if (FragmentUtils.isTagEnabled(context, "OT_PC")) {
            val applicationContext = requireContext().applicationContext

            // The SDK is built from the application context only when the tag is enabled and no
            // caller has already supplied one.
            if (applicationContext != null && sdk == null) {
                sdk = OTPublishersHeadlessSDK(applicationContext)
            }
        }

        // Registration runs whether or not the OT_PC tag is enabled.
        FragmentUtils.registerFragment(this, activity, "OT_PC")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the view. onCreateView creates a new one on the next view
        // creation.
        eventTracker = null
    }

    @SuppressLint("WrongConstant")
    private fun applyUiProperties() {

        // Without a merged property no view is touched. It is null only if the tag-enabled parse
        // never ran.
        if (pcUIProperty == null) {
            return
        }
        val pcProperty = pcUIProperty!!

        // Set background properties
        val bgColor = pcProperty.backgroundColor
        // Color.parseColor throws IllegalArgumentException for a string that is not a color, so
        // the merged backgroundColor must be a value such as #FFFFFF.
        headerLayout!!.setBackgroundColor(Color.parseColor(bgColor))
        purposeList!!.setBackgroundColor(Color.parseColor(bgColor))
        secondaryButtonsLayout!!.setBackgroundColor(Color.parseColor(bgColor))
        OTLogger.log("OT_Automation", Log.DEBUG, "BG color PC: $bgColor")

        // Set properties on summary title
        setTextProperties(summaryTitle, pcProperty.summaryTitleTextProperty)
        // Marks the summary title as an accessibility heading so screen readers can jump between
        // sections.
        ViewCompat.setAccessibilityHeading(summaryTitle!!, true)

        // Set properties on description text view
        setTextProperties(summaryDescription, pcProperty.summaryTitleDescriptionTextProperty)

        // Set properties on a privacy policy
        val policyTextProperty = pcProperty.policyLinkProperty.linkTextProperty
        setTextProperties(policyLink, policyTextProperty)
        // The accessibility delegate receives the policy URL for the link.
        ViewCompat.setAccessibilityDelegate(policyLink!!, AccessibilityLinkDelegate(pcProperty.policyLinkProperty.url))
        // Underline is added when there is no link style or when the style asks for underline. A
        // link style with underline false leaves the paint flags as they are.
        linkStyle?.let {
            if (it.underline) policyLink!!.paintFlags = policyLink!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } ?: run {
            policyLink!!.paintFlags = policyLink!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // set properties on vendor list title text
        setTextProperties(vendorSdkTitle, pcProperty.vendorSdkTitleTextProperty)
        ViewCompat.setAccessibilityHeading(vendorSdkTitle!!, true)
        setTextProperties(vendorListLink, pcProperty.vendorListLinkProperty.linkTextProperty)
        setTextProperties(sdkListLink, pcProperty.sdkListLinkProperty.linkTextProperty)

        setTextProperties(purposeTitle, pcProperty.purposeTitleTextProperty)
        // The purposes divider follows the purpose title's visibility, so hiding the title hides
        // its divider too.
        purposeDivider!!.visibility = pcProperty.purposeTitleTextProperty.visibility
        ViewCompat.setAccessibilityHeading(purposeTitle!!, true)

        // Apply the item title color to the links and the copy icon
        val linkColor = pcProperty.itemTitleColor
        // A non-empty item title color tints both list links and the copy icon. It must be
        // parseable, and the copy icon must have a drawable, since both are used directly.
        if (!CommonUtils.isNullOrEmpty(linkColor)) {
            ViewUtils.setColor(vendorListLink!!, linkColor!!)
            ViewUtils.setColor(sdkListLink!!, linkColor)
            copyImage!!.drawable.setTint(Color.parseColor(linkColor))
        }

        // Show / Hide logo and update layout / padding
        val logoProperty = pcUIProperty?.logoProperty

        // The merged property must carry a logo property, because the !! throws otherwise.
        logoImage!!.visibility = logoProperty!!.visibility
        // The content description is the voice-over text, or "" when that text is null.
        logoImage!!.contentDescription = pcUIProperty?.logoProperty?.let { it.logoVoiceOverText ?: "" }

        // Example: if getScreenSize returns 1920 for true and 1080 for false, the logo is 540 wide
        // and 213 high, using integer division. Phones centre it horizontally. Tablets replace
        // those params with start-aligned ones that have an end margin from
        // ott_pc_logo_desktop_horizontal_padding.
        if (logoProperty.visibility == View.VISIBLE) {
            val screenHeight = uiUtils!!.getScreenSize(requireActivity(), true)
            val logoWidth = uiUtils!!.getScreenSize(requireActivity(), false) / 2
            val logoHeight = screenHeight / 9
            val verticalPadding = resources.getDimensionPixelSize(R.dimen.ott_pc_logo_vertical_padding)
            val params = RelativeLayout.LayoutParams(logoWidth, logoHeight)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params.setMargins(0, verticalPadding, 0, 0)

            logoImage!!.layoutParams = params
            if (ScreenUtils.isTablet(requireContext())) {
                val tabletParams = RelativeLayout.LayoutParams(logoWidth, logoHeight)
                tabletParams.addRule(RelativeLayout.ALIGN_START)
                tabletParams.setMargins(
                    0,
                    verticalPadding,
                    (resources.getDimensionPixelSize(R.dimen.ott_pc_logo_desktop_horizontal_padding)),
                    0
                )

                logoImage!!.layoutParams = tabletParams
            }

            // OTT_LOAD_OFFLINE_DATA is read with the same profile rule. When it is true, only the
            // offline pcLogo from otConfiguration is used, if one is configured. When it is false,
            // the network path below is considered.
            val offlineContext = requireContext()
            val offlineUserPreferences = offlineContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
            val offlineDefaultPreferences = PrefsHelper.getPreferences(offlineContext)
            val offlinePreferences: SharedPreferences = if (a_2.n(false, offlineDefaultPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                ProfilePreferences(offlineContext, offlineUserPreferences, offlineUserPreferences.getString("OT_ACTIVE_PROFILE_ID", ""))
            } else {
                offlineUserPreferences
            }
            if (!offlinePreferences.getBoolean("OTT_LOAD_OFFLINE_DATA", false)) {
                val flagContext = requireContext()
                val flagUserPreferences = flagContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                val flagPreferences: SharedPreferences = if (a_2.n(false, PrefsHelper.getPreferences(flagContext), "OT_ENABLE_MULTI_PROFILE")) {
                    ProfilePreferences(flagContext, flagUserPreferences, flagUserPreferences.getString("OT_ACTIVE_PROFILE_ID", ""))
                } else {
                    flagUserPreferences
                }
                var loadFromNetwork = true
                // When OTT_OFFLINE_DATA_SET_FLAG is set and no network is connected or connecting,
                // the network load is skipped and the offline logo is shown if configured. Without
                // the flag, the network path is taken with no connectivity check.
                if (flagPreferences.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)) {
                    val activeNetworkInfo = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                    NetworkLogUtils.log("isConnected = ", Log.INFO, "NWUtils", isConnected)
                    if (!isConnected) {
                        // Without a connection only the offline logo can be shown
                        loadFromNetwork = false
                        if (otConfiguration != null && otConfiguration!!.pcLogo != null) {
                            OTLogger.log("OTCMPPC", Log.DEBUG, "Loading offline set logo for PC.")
                            logoImage!!.setImageDrawable(otConfiguration!!.pcLogo)
                        }
                    }
                }
                if (loadFromNetwork) {
                    val logoUrl = logoProperty.logoUrl
                    var imageProxyUrl: String?
                    try {
                        // A valid logo URL is wrapped in a PCLogo proxy request to obtain a proxy
                        // URL string. A malformed or null URL makes URL() throw
                        // MalformedURLException, which logs an error and passes null as the proxy
                        // URL.
                        val url = URL(logoUrl)
                        val proxy = OTProxyType.PCLogo(url)
                        imageProxyUrl = OTCustomConfigurator.getProxyDomainURLString(proxy)
                    } catch (ex: MalformedURLException) {
                        OTLogger.log("OTCMPPC", Log.ERROR, "Error while fetching PC Logo using proxy" + ex.message)
                        imageProxyUrl = null
                    }

                    // loadImage receives the default logo drawable, the target view, the proxy
                    // URL, the original logoUrl and the string "Preference Center".
                    loadImage(
                        R.drawable.ott_ic_default_logo,
                        logoImage!!,
                        imageProxyUrl,
                        logoUrl,
                        "Preference Center"
                    )
                }
            } else if (otConfiguration != null && otConfiguration!!.pcLogo != null) {
                OTLogger.log("OTCMPPC", Log.DEBUG, "Loading offline logo for PC.")
                logoImage!!.setImageDrawable(otConfiguration!!.pcLogo)
            }
        }

        // Configure button order and visibility
        val acceptAllBtnProperty = pcProperty.acceptAllButtonProperty
        val rejectAllBtnProperty = pcProperty.rejectAllButtonProperty
        val confirmMyChoiceProperty = pcProperty.confirmMyChoiceProperty

        //set properties on the accept_all button
        setButtonProperties(acceptAllButton!!, acceptAllBtnProperty)
        //set properties on the reject_all button
        setButtonProperties(rejectAllButton!!, rejectAllBtnProperty)

        //set properties on the confirm_choice button
        setButtonProperties(confirmButton!!, confirmMyChoiceProperty)

        // The order values come from the parsed button properties. If all three are 0, the buttons
        // stay where the layout placed them.
        val acceptBtnOrder = acceptAllBtnProperty.order
        val rejectBtnOrder = rejectAllBtnProperty.order
        val confirmBtnOrder = confirmMyChoiceProperty.order

        if (acceptBtnOrder==0&&rejectBtnOrder==0&&confirmBtnOrder==0) {
            //If all are zero, dont reorder
            OTLogger.log("OTCMPPC", Log.DEBUG, "Reordering PC buttons not required")
        } else {
            // The pairs are sorted in ascending order, so buttons are re-added by their
            // configured order. Orders below 10 go to the primary row and the rest to the
            // secondary row. For example, orders 1, 2 and 11 give accept then reject in the
            // primary row and confirm in the secondary row. Orders 3, 1 and 2 give reject,
            // confirm, accept, all in the primary row.
            try {
                (listOf(
                        acceptBtnOrder to acceptAllButton,
                        rejectBtnOrder to rejectAllButton,
                        confirmBtnOrder to confirmButton
                    )
                    .sortedBy { it.first }).apply {
                    OTLogger.log("OTCMPPC", Log.DEBUG, "Reordering PC buttons as per admin configuration")

                    // Both rows are emptied first so each button has no parent when it is
                    // re-added, because addView throws IllegalStateException for a view that still
                    // has one. Any other children of these rows are dropped as well.
                    primaryButtonsLayout!!.removeAllViews()
                    secondaryButtonsLayout!!.removeAllViews()

                    // sortedBy is stable, so equal orders keep the accept, reject, confirm
                    // sequence. For example, orders 5, 5 and 2 give confirm, accept, reject, all
                    // in the primary row.
                    forEach { buttonEntry ->
                        ((if (buttonEntry.first < 10) primaryButtonsLayout else secondaryButtonsLayout) as ViewGroup).addView(
                            buttonEntry.second
                        )
                    }
                }
                //If all buttons are primary, hide the secondary layout
                if (acceptBtnOrder < 10 && rejectBtnOrder < 10 && confirmBtnOrder < 10) {
                    // INVISIBLE still takes layout space, so elevation, background and padding are
                    // cleared to leave an empty, transparent, unpadded row.
                    secondaryButtonsLayout!!.visibility = View.INVISIBLE
                    secondaryButtonsLayout!!.elevation = 0f
                    secondaryButtonsLayout!!.setBackgroundColor(0x00000000)
                    secondaryButtonsLayout!!.setPaddingRelative(0, 0, 0, 0)
                }
            } catch (e: Exception) {
                // If anything in the reordering throws, the default arrangement is restored:
                // accept and reject in the primary row, confirm in the secondary row.
                OTLogger.log("OTCMPPC", Log.ERROR, "Reordering PC buttons failed, falling back to default:$e")
                primaryButtonsLayout!!.removeAllViews()
                secondaryButtonsLayout!!.removeAllViews()
                primaryButtonsLayout!!.addView(acceptAllButton)
                primaryButtonsLayout!!.addView(rejectAllButton)
                secondaryButtonsLayout!!.addView(confirmButton)
                //Make sure secondary buttons are visible
                secondaryButtonsLayout!!.visibility = View.VISIBLE
            }
        }

        // Configure close button
        val closeModel = pcProperty.closeButtonProperty
        // Local non-null copies of the close views, shadowing the fields for the rest of the
        // method.
        val closeImage = closeImage!!
        val closeText = closeText!!
        val closeButton = closeButton!!

        // The icon's visibility and description come from backButtonProperty, and the button
        // view's from buttonProperty. The closeText view is shown only in link mode below.
        closeImage.visibility = closeModel.backButtonProperty.visibility
        closeImage.contentDescription = closeModel.backButtonProperty.contentDescription
        closeButton.visibility = closeModel.buttonProperty.visibility

        if(closeModel.backButtonProperty.visibility == View.VISIBLE) {
            // In icon mode, the close icon is tinted with imgColor, which must be a parseable
            // color.
            closeImage.drawable.setTint(Color.parseColor(closeModel.backButtonProperty.imgColor))
        } else {
            if(closeModel.showAsLink) {
                closeText.visibility = View.VISIBLE
                closeText.text = closeModel.buttonProperty.text
                // In link mode, the text and color come from the hidden button property, and the
                // color string must parse.
                closeText.setTextColor(Color.parseColor(closeModel.buttonProperty.textColor))
                linkStyle?.let {
                    if (it.underline) closeText.paintFlags =
                        closeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } ?: run {
                    closeText.paintFlags = closeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            } else {
                val buttonVisibility = closeModel.buttonProperty.visibility
                // In button mode the close button is styled only when visible. Otherwise it keeps
                // the visibility set above.
                if (buttonVisibility == View.VISIBLE) {
                    closeButton.visibility = buttonVisibility
                    val button = closeModel.buttonProperty
                    closeButton.text = button.text
                    if (!button.textColor.isNullOrEmpty()) {
                        closeButton.setTextColor(Color.parseColor(button.textColor))
                    }
                    if (!CommonUtils.isNullOrEmpty(button.fontProperty.fontSize)) {
                        // The font size string is read as sp, so "14" gives 14sp.
                        closeButton.textSize = button.fontProperty.fontSize?.toFloat() ?: 16f
                    }
                    uiUtils!!.applyButtonStyle(closeButton, button.fontProperty, otConfiguration)
                    uiUtils!!.applyButtonMargins(requireContext(), closeButton, button, button.backgroundColor, button.borderColor)
                }
            }
        }
        // The footer divider is hidden only when the close control is not a link and both the
        // close model and its button are GONE, as when buttons data has no closeButton entry.
        footerDivider!!.visibility =
            if (!closeModel.showAsLink && closeModel.visibility == View.GONE && closeModel.buttonProperty.visibility == View.GONE) View.GONE else View.VISIBLE

        val adapterContext = requireContext()
        // sdk must be non-null here, because the adapter receives it directly.
        val adapterSdk = sdk!!

        // Load the stored groups for the purpose list
        val groupsContext = requireContext()
        val groupsCmpPreferences = groupsContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceCMP_Prefs", 0)
        // Here MultiProfileUtils.isMultiProfileEnabled chooses between the active profile's
        // preferences and the plain CMP_Prefs file.
        val groupsPreferences: SharedPreferences = if (MultiProfileUtils.isMultiProfileEnabled(groupsContext)) {
            ProfilePreferences(groupsContext, groupsCmpPreferences, groupsCmpPreferences.getString("OT_ACTIVE_PROFILE_ID", ""))
        } else {
            groupsCmpPreferences
        }
        val consentStatusMap = groupsPreferences.getString("OT_CMP_CONSENT_STATUS_MAP", null)
        val liStatusMap = groupsPreferences.getString("OT_CMP_LI_STATUS_MAP", null)
        if (!consentStatusMap.isNullOrEmpty()) {
            JSONObject(consentStatusMap)
        }
        if (!liStatusMap.isNullOrEmpty()) {
            JSONObject(liStatusMap)
        }
        // Stored OT_CMP_PC_GROUPS must be JSON array text. A missing or empty value gives an empty
        // purpose list, and malformed text throws JSONException.
        var groups = JSONArray()
        val storedGroups = groupsPreferences.getString("OT_CMP_PC_GROUPS", "")
        if (!storedGroups.isNullOrEmpty()) {
            groups = JSONArray(storedGroups)
        }

        // The adapter receives the SDK, the tracker, this fragment, the configuration, the stored
        // groups and pcDataObj. The response data is then put on PurposeAdapter's shared field, so
        // it is visible to every adapter instance.
        purposeList!!.adapter = PurposeAdapter(
            adapterContext,
            adapterSdk,
            eventTracker,
            this,
            otConfiguration,
            groups,
            pcDataObj
        ).also { PurposeAdapter.pcResponseData = pcResponseData }

        //set style on the dividers
        val color = pcUIProperty?.sectionDividerColor
        // The same section divider color is logged and then applied to all seven dividers.
        OTLogHelper.log(3, "setSectionDividerColor PC: ", color, "OT_Automation")
        FragmentUtils.setDividerColor(headerDivider!!, color)
        FragmentUtils.setDividerColor(summaryDivider!!, color)
        FragmentUtils.setDividerColor(vendorsDivider!!, color)
        FragmentUtils.setDividerColor(sdkListDivider!!, color)
        FragmentUtils.setDividerColor(consentDivider!!, color)
        FragmentUtils.setDividerColor(purposeDivider!!, color)
        FragmentUtils.setDividerColor(dsIdDivider!!, color)

        // lineBreakEnabled comes from showDividerBar in dsIdDetails. When it is set, four of the
        // dividers also get the divider style from OTUIUtils.
        if (pcUIProperty!!.lineBreakEnabled) {
            uiUtils!!.applyDividerStyle(dsIdDivider!!)
            uiUtils!!.applyDividerStyle(headerDivider!!)
            uiUtils!!.applyDividerStyle(summaryDivider!!)
            uiUtils!!.applyDividerStyle(consentDivider!!)
        }

        // If the Vendor List link is hidden, hide the SDK list divider.
        if (vendorListLink!!.visibility != View.VISIBLE) {
            sdkListDivider!!.visibility = View.GONE
        }
        if (vendorSdkTitle!!.visibility == View.GONE) {
            vendorsDivider!!.visibility = View.GONE
        }

        // If both SDK List and Vendor List links are not visible, hide the header view
        if (sdkListLink!!.visibility == View.GONE) {
            sdkListDivider!!.visibility = View.GONE

            if (vendorListLink!!.visibility != View.VISIBLE) {
                vendorSdkTitle!!.visibility = View.GONE
                vendorsDivider!!.visibility = View.GONE
                consentDivider!!.visibility = View.GONE
            }
        }

        // Hide the SDK list link when there are no stored groups
        val linkContext = requireContext()
        val linkCmpPreferences = linkContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceCMP_Prefs", 0)
        val linkDefaultPreferences = PrefsHelper.getPreferences(linkContext)
        val linkPreferences: SharedPreferences = if (a_2.n(false, linkDefaultPreferences, "OT_ENABLE_MULTI_PROFILE")) {
            ProfilePreferences(linkContext, linkCmpPreferences, linkCmpPreferences.getString("OT_ACTIVE_PROFILE_ID", ""))
        } else {
            linkCmpPreferences
        }
        val linkConsentStatusMap = linkPreferences.getString("OT_CMP_CONSENT_STATUS_MAP", null)
        val linkLiStatusMap = linkPreferences.getString("OT_CMP_LI_STATUS_MAP", null)
        if (!linkConsentStatusMap.isNullOrEmpty()) {
            JSONObject(linkConsentStatusMap)
        }
        if (!linkLiStatusMap.isNullOrEmpty()) {
            JSONObject(linkLiStatusMap)
        }
        val emptyGroups = JSONArray()
        val linkGroups = linkPreferences.getString("OT_CMP_PC_GROUPS", "")
        // A missing or empty stored value, or an empty array, hides the SDK list link.
        if ((if (!linkGroups.isNullOrEmpty()) JSONArray(linkGroups) else emptyGroups).length() == 0) {
            sdkListLink!!.visibility = View.GONE
        }

        // The footer text is styled from otConfiguration and the merged property.
        setTextColorWithDefaultLink(
            footerText!!,
            otConfiguration,
            pcUIProperty!!
        )

        // dsIdVisible is set to "true" only when dsIdDetails existed, and it is compared ignoring
        // case. Otherwise the ID title, text, description, copy icon and ID divider are hidden.
        if (pcProperty.dsIdVisible.equals("true", ignoreCase = true)) {
            setDsIdProperties(pcProperty, dsIdTitle!!)
            setDsIdProperties(pcProperty, dsIdDescription!!)
            setDsIdProperties(pcProperty, dsIdText!!)
        } else {
            dsIdTitle!!.visibility = View.GONE
            dsIdText!!.visibility = View.GONE
            dsIdDescription!!.visibility=View.GONE
            copyImage!!.visibility = View.GONE
            dsIdDivider!!.visibility=View.GONE
        }

        // The timestamp views are styled in both cases. Without dsIdDetails their properties are
        // GONE, so setTextProperties hides them.
        setDsIdProperties(pcProperty, timeStampTitle!!)
        setDsIdProperties(pcProperty, timeStampText!!)
    }

    @SuppressLint("WrongConstant")
    private fun setButtonProperties(button: Button, buttonProperty: ButtonProperty) {
        button.text = buttonProperty.buttonText
        button.visibility = buttonProperty.buttonVisibility
        if (!buttonProperty.buttonTextColor.isNullOrEmpty()) {
            button.setTextColor(Color.parseColor(buttonProperty.buttonTextColor))
        }
        if (!CommonUtils.isNullOrEmpty(buttonProperty.fontProperty.fontSize)) {
            // The font size string is read as sp, for example "16" gives 16sp.
            button.textSize = buttonProperty.fontProperty.fontSize?.toFloat() ?: 16f
        }
        uiUtils!!.applyButtonStyle(button, buttonProperty.fontProperty, otConfiguration)
        uiUtils!!.applyButtonMargins(requireContext(), button, buttonProperty, buttonProperty.backgroundColor, buttonProperty.borderColor)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val activity: FragmentActivity? = activity
        // Reapplies the dialog style after rotation or another configuration change.
        // bottomSheetDialog may still be null if the dialog was never shown.
        uiUtils!!.applyDialogStyle(activity, bottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The BottomSheetDialog is configured only once it is shown, when onDialogCreated receives
        // the shown instance.
        dialog.setOnShowListener { dialogInterface -> onDialogCreated(dialogInterface) }

        return dialog
    }

    private fun onDialogCreated(dialogInterface: DialogInterface) {

        bottomSheetDialog = dialogInterface as BottomSheetDialog

        // The dialog style is applied here only when the OT_PConCreateDialog tag is enabled for
        // the activity.
        if (FragmentUtils.isTagEnabled(this.activity, "OT_PConCreateDialog")) {
            uiUtils!!.applyDialogStyle(requireActivity(), bottomSheetDialog)
        }

        // Back presses and outside touches do not cancel the sheet. The key listener below handles
        // back itself, and the buttons close it.
        bottomSheetDialog!!.setCancelable(false)

        bottomSheetDialog!!.setCanceledOnTouchOutside(false)
        // The merged property must already exist, so the data path of onCreateView must have run.
        // Its regionAriaLabel becomes the dialog title.
        bottomSheetDialog!!.setTitle(pcUIProperty!!.regionAriaLabel)

        bottomSheetDialog!!.setOnKeyListener { dialog, keyCode, keyEvent ->
            onDialogKeyDown(dialog, keyCode, keyEvent)
        }
    }

    private fun onDialogKeyDown(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Only the back key's ACTION_UP is acted on, so one press closes once. The back key tracks
        // event 6 and dismisses with type 2, sending a close event when no action listener is set.
        return if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            uiUtils!!.trackEvent(ConsentEvent(6), eventTracker)
            dismissWithEvent(2, true)

            // Returning true consumes the back release. Any other key or action returns false and
            // is left to the dialog.
            true
        } else false
    }

    /**
     * Visibility is always copied from the property. Text, color, alignment, size and style are
     * applied only when the property is VISIBLE, so a hidden view keeps its previous text.
     */
    private fun setTextProperties(view: TextView?, constTextProp: TextProperty) {
        val textView = view!!
        textView.visibility = constTextProp.visibility

        if (constTextProp.visibility == View.VISIBLE) {
            val context = requireContext()
            uiUtils!!.setTextWithStyle(context, textView, constTextProp.text)
            if (!constTextProp.textColor.isNullOrEmpty()) {
                textView.setTextColor(Color.parseColor(constTextProp.textColor))
            }
            uiUtils!!.setTextAlignment(textView, constTextProp.textAlignment)
            if (!CommonUtils.isNullOrEmpty(constTextProp.fontProperty.fontSize)) {
                // The font size string is read as sp, for example "16" gives 16sp.
                textView.textSize = constTextProp.fontProperty.fontSize?.toFloat() ?: 12f
            }
            uiUtils!!.applyTextStyle(textView, constTextProp.fontProperty, otConfiguration)
        }
    }


    /**
     * Chooses the property by the view's identity against the bound ID and timestamp fields. Any
     * other view gets no styling, but the copy icon's description is still refreshed.
     */
    private fun setDsIdProperties(pcDataConfig: PreferenceCenterProperty, view: TextView) {
        if (view === dsIdTitle) {
            setTextProperties(view, pcDataConfig.dsIdTitleTextProperty)
        } else if (view === dsIdDescription) {
            setTextProperties(view, pcDataConfig.dsIdDescriptionTextProperty)
        } else if (view === dsIdText) {
            setTextProperties(view, pcDataConfig.dsIdTextProperty)
            // After styling, the displayed text is replaced with the SDK's current active profile,
            // which is what the copy icon copies.
            dsIdText!!.text = sdk!!.currentActiveProfile
        } else if (view === timeStampTitle) {
            setTextProperties(view, pcDataConfig.timeStampTitleTextProperty)
        } else if (view === timeStampText){
            setTextProperties(view, pcDataConfig.timeStampTextProperty)
        }

        // Runs on every call, so the copy icon's description is set several times per
        // applyUiProperties pass.
        copyImage!!.contentDescription = pcDataConfig.backButtonProperty.contentDescription
    }

    override fun onClick(v: View) {
        // Assigned only by the three save branches. Every other branch returns before the shared
        // tracking below reads it.
        lateinit var event: ConsentEvent
        val id = v.id

        when (id) {
            R.id.btn_close, R.id.btn_close_btn, R.id.tv_close -> {
                // Close resets the updated consent, tracks event 6, and dismisses with type 2
                // while asking for a close event.
                sdk!!.resetUpdatedConsent()
                uiUtils!!.trackEvent(ConsentEvent(6), eventTracker)
                dismissWithEvent(2, true)
                return
            }
            R.id.btn_allow_all -> {
                // Each save branch saves consent under a label, tracks its own event (8, 9 or 10),
                // and prepares event 17 with the same label for the shared tracking below.
                sdk!!.saveConsent("Preference Center - Allow All")
                uiUtils!!.trackEvent(ConsentEvent(8), eventTracker)
                event = ConsentEvent(17)
                event.description = "Preference Center - Allow All"
            }
            R.id.btn_reject_all -> {
                sdk!!.saveConsent("Preference Center - Reject All")
                uiUtils!!.trackEvent(ConsentEvent(9), eventTracker)
                event = ConsentEvent(17)
                event.description = "Preference Center - Reject All"
            }
            R.id.btn_confirm_choices -> {
                sdk!!.saveConsent("Preference Center - Confirm")
                uiUtils!!.trackEvent(ConsentEvent(10), eventTracker)
                event = ConsentEvent(17)
                event.description = "Preference Center - Confirm"
            }
            R.id.tv_privacy_policy -> {
                // Opens the merged privacy policy URL and leaves the sheet open.
                CommonUtils.openUrl(
                    requireContext(),
                    pcUIProperty!!.policyLinkProperty.linkUrl
                )
                return
            }
            R.id.iv_copy_img -> {
                val context = requireContext()
                val idView = dsIdText!!
                // Copies the displayed ID text as plain text labelled "copiedText", then shows the
                // configured copiedText message as a short toast.
                val copiedText = pcUIProperty!!.copiedText
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("copiedText", idView.text.toString()))
                Toast.makeText(context, copiedText, Toast.LENGTH_SHORT).show()
                return
            }
            else -> return
        }
        // The save paths track the prepared event and then dismiss with type 1, without a close
        // event.
        uiUtils!!.trackEvent(event, eventTracker)
        dismissWithEvent(1, false)
    }

    private fun getVendorListFragment() {
        // Builds a vendor list fragment with the tracker and configuration and gives it the SDK.
        // newInstance's result and sdk are both dereferenced with !!.
        val vendorListFragment = VendorListFragment.newInstance(eventTracker, otConfiguration)
        vendorListFragment!!.otPublishersHeadlessSDK = sdk!!
    }

    private fun getSdkListFragment() {
        // Creates the SDK list fragment with FRAGMENT_TAG set to OT_SDK_LIST and this
        // configuration, and registers this fragment as its listener so onActionSelected receives
        // its actions.
        sdkListFragment = SdkListFragment().apply {

            arguments = Bundle().apply {
                this.putString("FRAGMENT_TAG", "OT_SDK_LIST")
            }
            this.otConfiguration = this@PreferenceCenterFragment.otConfiguration
        }
        sdkListFragment!!.listener = this

        sdkListFragment!!.otPublishersHeadlessSDK = sdk!!
    }

    /**
     * Type 1 closes this sheet as well and passes 1 on to the outer listener. Type 3 rebuilds the
     * vendor list fragment. Other types are ignored.
     */
    override fun onActionSelected(actionType: Int) {
        if (actionType == 1) {
            dismissWithEvent(actionType, false)
        }
        if (actionType == 3) {
            getVendorListFragment()
        }
    }

    /**
     * The sheet is dismissed first. The event type goes to actionListener when set. Without a
     * listener, a "Preference Center - Close" event is tracked only when sendEvent is true.
     */
    private fun dismissWithEvent(eventType: Int, sendEvent: Boolean) {
        dismiss()

        if (actionListener != null) {
            actionListener!!.onActionSelected(eventType)
        } else if (sendEvent) {
            val event = ConsentEvent(17)
            event.description = "Preference Center - Close"
            uiUtils!!.trackEvent(event, eventTracker)
        }
    }

    override fun refreshGroups() {
        // Does nothing until applyUiProperties has attached the adapter. The cast assumes that
        // adapter is a PurposeAdapter.
        if (purposeList!!.adapter != null) {
            val adapter = purposeList!!.adapter as PurposeAdapter?
            val adapterContext = adapter!!.context
            val cmpPreferences = adapterContext!!.getSharedPreferences("com.lansano.otpublishers.headless.preferenceCMP_Prefs", 0)
            // Uses the same profile rule as the initial group load, with the adapter's context.
            val groupPreferences: SharedPreferences = if (MultiProfileUtils.isMultiProfileEnabled(adapterContext)) {
                ProfilePreferences(adapterContext, cmpPreferences, cmpPreferences.getString("OT_ACTIVE_PROFILE_ID", ""))
            } else {
                cmpPreferences
            }
            val consentStatusMap = groupPreferences.getString("OT_CMP_CONSENT_STATUS_MAP", null)
            val liStatusMap = groupPreferences.getString("OT_CMP_LI_STATUS_MAP", null)
            if (!consentStatusMap.isNullOrEmpty()) {
                JSONObject(consentStatusMap)
            }
            if (!liStatusMap.isNullOrEmpty()) {
                JSONObject(liStatusMap)
            }
            var groups = JSONArray()
            val storedGroups = groupPreferences.getString("OT_CMP_PC_GROUPS", "")
            if (!storedGroups.isNullOrEmpty()) {
                groups = JSONArray(storedGroups)
            }
            // A missing or empty stored value replaces the adapter's groups with an empty array.
            adapter.groups = groups
            // Notifies positions from 0 up to the new group count. For 5 stored groups that is
            // positions 0 to 4.
            adapter.notifyItemRangeChanged(0, groups.length())
        }
    }

    companion object
}

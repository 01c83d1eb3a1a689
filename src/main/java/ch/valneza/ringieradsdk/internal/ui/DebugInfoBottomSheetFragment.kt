/*
 * Builds and shows a read-only debug list for one ad slot inside a bottom sheet. The slot's state
 * arrives as a JSON string in the fragment arguments, written by newInstance. onViewCreated reads
 * it back, and buildDebugInfo parses it with the service locator's Gson into
 * GalviLinBannerDebugInfo. It then turns it into an ordered mix of GalviLinDebugTitle section
 * headers and GalviLinDebugInfo name/value rows, which DebugInfoAdapter renders. The adapter's
 * click listener is whatever was passed to setDismissCallback before the view was created, so
 * callers must set it first.
 */
package ch.valneza.ringieradsdk.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.adapters.DebugInfoAdapter
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.pxToDpRounded
import ch.valneza.ringieradsdk.internal.extensions.getScreenWidthDp
import ch.valneza.ringieradsdk.internal.extensions.toPrettyJson
import ch.valneza.ringieradsdk.internal.extensions.toNumberedList
import ch.valneza.ringieradsdk.internal.ui.models.GalviLinDebugInfo
import ch.valneza.ringieradsdk.internal.ui.models.GalviLinDebugTitle
import com.appnexus.opensdk.SDKSettings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class DebugInfoBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Held only in this field and not saved in the arguments, so after recreation it is null until
     * the host sets it again; the container does this in its own onViewCreated.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Must be called before onViewCreated runs, because the current lambda is handed to the
     * adapter only once there; a later call does not reach an adapter that already exists.
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.galvi_lin_sdk_fragment_bottom_sheet_debug, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.debug_info_recycler_view).apply {
            // Nested scrolling lets the list scroll inside the bottom sheet's drag handling.
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(context)
            // A missing argument or a null string becomes an empty string, which Gson parses to
            // null, so the adapter then gets an empty list.
            adapter =
                DebugInfoAdapter(
                    buildDebugInfo(
                        arguments?.getString("KEY_DEBUG_INFO_SCREEN") ?: "",
                    ),
                ).also {
                    it.setClickListener(dismissCallback)
                }
        }
    }

    /**
     * Returns an empty list when the JSON parses to null; otherwise rows are appended in display
     * order, so moving an add call moves the row on screen. Malformed JSON is not caught here and
     * makes Gson throw.
     */
    private fun buildDebugInfo(jsonString: String): List<Any> {
        val localDependencyProviderInternal = GalviLinServiceLocator
        val bannerDebugInfo =
            localDependencyProviderInternal.getGson().fromJson(jsonString, GalviLinBannerDebugInfo::class.java)

        val debugInfo = mutableListOf<Any>()
        if (bannerDebugInfo != null) {
            debugInfo.add(GalviLinDebugTitle("Loading params:"))
            // This width comes from the sizes manager, separate from the context-based width used
            // for welcome ads further down.
            val screenWidthDp = localDependencyProviderInternal.getGalviLinSizesManager().getScreenWidth().toString()
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Screen width in dp:",
                    value = screenWidthDp,
                ),
            )
            // Both branches use alias with placement as fallback; only the key differs. Example:
            // isAlias true, alias null, placement "home" gives "alias" to "home", while isAlias
            // false with the same values gives "placement" to "home". A null value stays in the
            // map.
            val mapOfParams =
                mutableMapOf<String, String?>(
                    "category" to bannerDebugInfo.category,
                    if (bannerDebugInfo.isAlias) "alias" to (bannerDebugInfo.alias ?: bannerDebugInfo.placement) else "placement" to (bannerDebugInfo.alias ?: bannerDebugInfo.placement),
                ).apply {
                    // pagetype is put only when present, so the printed JSON omits the key instead
                    // of showing null.
                    bannerDebugInfo.pagetype?.let {
                        put(
                            "pagetype",
                            bannerDebugInfo.pagetype,
                        )
                    }
                }
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Params:",
                    value = mapOfParams.toPrettyJson(),
                ),
            )

            // The callback appends into the same list this function returns, so where the Taken
            // config params section lands depends on when loadConfig invokes it. It lands right
            // after Params if it runs before loadConfig returns, or after the Versions rows if it
            // runs later. Null category or identifiers are passed as empty strings.
            GalviLin.loadConfig(
                category = bannerDebugInfo.category ?: "",
                placementOrAlias = bannerDebugInfo.alias ?: bannerDebugInfo.placement ?: "",
                onConfigReadyCallback = addTakenConfigParams(debugInfo),
            )

            debugInfo.add(GalviLinDebugTitle("Module info:"))
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Current module:",
                    value = bannerDebugInfo.moduleName,
                ),
            )
            // The label follows isAlias, but the value uses the same alias-then-placement fallback
            // as the params map.
            debugInfo.add(
                GalviLinDebugInfo(
                    name = if (bannerDebugInfo.isAlias) "Alias:" else "Placement:",
                    value = bannerDebugInfo.alias ?: bannerDebugInfo.placement,
                ),
            )
            bannerDebugInfo.pagetype?.let {
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "Pagetype:",
                        value = bannerDebugInfo.pagetype,
                    ),
                )
            }
            debugInfo.add(GalviLinDebugInfo(name = "Category:", value = bannerDebugInfo.category))
            // Only an explicit true selects Native; false or a missing value both show Banner.
            var adType = "Banner"
            if (bannerDebugInfo.isNative == true) {
                adType = "Native"
            }
            debugInfo.add(GalviLinDebugInfo(name = "Type:", value = adType))
            // The PPID row is skipped for both null and empty values.
            if (!bannerDebugInfo.ppid.isNullOrEmpty()) {
                debugInfo.add(GalviLinDebugInfo(name = "PPID:", value = bannerDebugInfo.ppid))
            }

            if (!bannerDebugInfo.errorPayload.isNullOrEmpty()) {
                debugInfo.add(GalviLinDebugTitle("Ad error:"))
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "Error payload:",
                        value = bannerDebugInfo.errorPayload,
                    ),
                )
            }

            // The section title follows isWelcomeAd, giving either "Welcome Ad Request:" or
            // "Banner Request:".
            val requestName = if (bannerDebugInfo.isWelcomeAd) "Welcome Ad" else "Banner"
            debugInfo.add(GalviLinDebugTitle("$requestName Request:"))
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Enabled:",
                    value = bannerDebugInfo.isEnabled.toString(),
                ),
            )
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Keywords:",
                    value = bannerDebugInfo.keywords.toPrettyJson(),
                ),
            )
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Prebid Payload:",
                    value = bannerDebugInfo.prebidKeywords.toPrettyJson(),
                ),
            )
            // If lazyLoading is null, both lines print the text null; a missing key inside the map
            // prints null as well.
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "LazyLoading:",
                    value = "enabled: ${bannerDebugInfo.lazyLoading?.get("enabled")}" +
                        "\noffset: ${bannerDebugInfo.lazyLoading?.get("offset")}",
                ),
            )
            if (!bannerDebugInfo.targeting.isNullOrEmpty()) {
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "Targeting:",
                        value = bannerDebugInfo.targeting.toPrettyJson(),
                    ),
                )
            }
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "AllSizes:",
                    value = bannerDebugInfo.allSizes?.toNumberedList(),
                ),
            )
            // Only the welcome-ad branch fills these. Width comes from the current screen, and
            // height is converted from heightRaw pixels, with a missing heightRaw treated as 0. If
            // the fragment has no context, both stay null and the row reads nullxnull.
            var widthDp: Int? = null
            var heightDp: Int? = null
            if (bannerDebugInfo.isWelcomeAd) {
                widthDp = context?.getScreenWidthDp()

                heightDp = context?.pxToDpRounded(bannerDebugInfo.heightRaw?.toFloat() ?: 0f)
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "Loaded Size in px:",
                        value = bannerDebugInfo.loadedSize,
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "Loaded Size in dp:",
                        value = "${widthDp}x$heightDp",
                    ),
                )
            } else {
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "Loaded Size:",
                        value = bannerDebugInfo.loadedSize,
                    ),
                )
            }
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Pos:",
                    value = "${bannerDebugInfo.position}",
                ),
            )
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Correlator:",
                    value = bannerDebugInfo.correlator.toString(),
                ),
            )
            // reloadAfter is divided by 1000 before display, so 30000 shows as 30; a null
            // autoRefresh or null field shows disabled instead.
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "AutoRefresh:",
                    value = "reloadAfter = ${bannerDebugInfo.autoRefresh?.reloadAfter?.div(1000) ?: "disabled"}" +
                        "\nreloadMax = ${bannerDebugInfo.autoRefresh?.reloadMax ?: "disabled"}",
                ),
            )

            // Checking that adType is non-null also proves xandrParams is non-null, which lets the
            // block read its fields without safe calls. Each user ID registered in the ad SDK's
            // SDKSettings becomes a row labelled by its source.
            if (bannerDebugInfo.xandrParams?.adType != null) {
                val xandrParams = bannerDebugInfo.xandrParams
                debugInfo.add(GalviLinDebugTitle("Ad Response:"))
                for (userId in SDKSettings.getUserIds()) {
                    debugInfo.add(
                        GalviLinDebugInfo(
                            name = userId.source,
                            value = userId.userId,
                        ),
                    )
                }
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "MemberId:",
                        value = xandrParams.buyMemberId.toString(),
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "ContentSource:",
                        value = xandrParams.contentSource,
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "AuctionId:",
                        value = xandrParams.auctionId,
                    ),
                )
                // InventoryCode is read from the banner info, not from the response params, and
                // toString turns a null into the text null.
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "InventoryCode:",
                        value = bannerDebugInfo.inventoryCode.toString(),
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "AdType:",
                        value = xandrParams.adType.name,
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "CreativeId:",
                        value = xandrParams.creativeId,
                    ),
                )
            }

            // Uses the same smart-cast pattern for native responses, but without user ID rows. If
            // both parameter sets carry an adType, both sections are shown.
            if (bannerDebugInfo.xandrNativeParams?.adType != null) {
                val xandrNativeParams = bannerDebugInfo.xandrNativeParams
                debugInfo.add(GalviLinDebugTitle("Native Ad Response:"))
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "MemberId:",
                        value = xandrNativeParams.buyMemberId.toString(),
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "ContentSource:",
                        value = xandrNativeParams.contentSource,
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "AuctionId:",
                        value = xandrNativeParams.auctionId,
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "InventoryCode:",
                        value = bannerDebugInfo.inventoryCode.toString(),
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "AdType:",
                        value = xandrNativeParams.adType.name,
                    ),
                )
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "CreativeId:",
                        value = xandrNativeParams.creativeId,
                    ),
                )
            }

            // The whole response object is shown through its toString output.
            if (bannerDebugInfo.gamParams != null) {
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "Response:",
                        value = bannerDebugInfo.gamParams.toString(),
                    ),
                )
            }

            debugInfo.add(GalviLinDebugTitle("GDPR Consent:"))

            debugInfo.add(
                GalviLinDebugInfo(
                    name = "GDPR Applies:",
                    value = localDependencyProviderInternal.getConsentManager().isGdprApplicable().toString(),
                ),
            )

            // Shown only when GDPR applies, and it is the only row in this list created with
            // isClickable set.
            if (localDependencyProviderInternal.getConsentManager().isGdprApplicable()) {
                debugInfo.add(
                    GalviLinDebugInfo(
                        name = "Consent String:",
                        value = "Decode consent string",
                        isClickable = true,
                    ),
                )
            }
            // Version values are fixed literals, not read from the libraries at runtime; only the
            // config URL is looked up.
            debugInfo.add(GalviLinDebugTitle("Versions:"))
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Ringier SDK:",
                    value = "0.9.111",
                ),
            )
            debugInfo.add(GalviLinDebugInfo(name = "Xandr SDK:", value = "9.1.0"))
            debugInfo.add(GalviLinDebugInfo(name = "Admob SDK:", value = "23.3.0"))
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Config URL:",
                    value = localDependencyProviderInternal.getTagManagerConfigProvider().getTagManagerUrl(),
                ),
            )
        }
        return debugInfo
    }

    /**
     * Returns an anonymous function matching the config callback, closing over debugInfo so the
     * result lands in the same list. The error argument is not read, and a null configParams
     * yields a row with a null value.
     */
    private fun addTakenConfigParams(debugInfo: MutableList<Any>) =
        fun(
            configParams: Map<String, Any>?,
            error: GalviLinError?,
        ) {
            debugInfo.add(GalviLinDebugTitle("Taken config params:"))
            debugInfo.add(
                GalviLinDebugInfo(
                    name = "Placement:",
                    value = configParams?.toPrettyJson(),
                ),
            )
        }

    companion object {
        /**
         * Stores the JSON under the same key onViewCreated reads; a null jsonString is stored as
         * null and later read back as an empty string.
         */
        @JvmStatic
        fun newInstance(jsonString: String?): DebugInfoBottomSheetFragment {
            return DebugInfoBottomSheetFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("KEY_DEBUG_INFO_SCREEN", jsonString)
                    }
            }
        }
    }
}

/*
 * Builds a bottom sheet dialog listing debug details for one banner. showDebugInfo sets the lazily
 * inflated layout as content, attaches a vertical LinearLayoutManager and hands the result of
 * buildDebugItems to DebugInfoAdapter. The list mixes GalviLinDebugTitle section headers with
 * GalviLinDebugInfo label/value rows in a fixed order: loading params, module info, request
 * details, ad responses, GDPR consent, versions and config URL. The config params section is added
 * by the GalviLin.loadConfig callback into the same list, so its position depends on when that
 * callback runs.
 */
package ch.valneza.ringieradsdk.internal.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.databinding.GalviLinSdkFragmentBottomSheetDebugBinding
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.adapters.DebugInfoAdapter
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.toNumberedList
import ch.valneza.ringieradsdk.internal.extensions.toPrettyJson
import ch.valneza.ringieradsdk.internal.ui.models.GalviLinDebugInfo
import ch.valneza.ringieradsdk.internal.ui.models.GalviLinDebugTitle
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DebugInfoBottomSheetDialog(
    context: Context,
) : BottomSheetDialog(context, R.style.GalviLinSdkFullScreenBottomSheetDialog) {
    /**
     * Inflated on first access, which happens in showDebugInfo; the content view is set from this
     * binding's root.
     */
    private val binding: GalviLinSdkFragmentBottomSheetDebugBinding by lazy {
        GalviLinSdkFragmentBottomSheetDebugBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Appends to the list passed in by buildDebugItems. If the callback runs synchronously, these
     * rows follow the loading params. If it runs later, they are appended after the list has
     * already been returned and handed to the adapter. A null params gives the row a null value.
     */
    private fun onConfigLoaded(
        list: MutableList<Any>,
        params: Map<String, Any>?,
        error: GalviLinError?
    ) {
        list.add(GalviLinDebugTitle("Taken config params:"))
        list.add(GalviLinDebugInfo("Placement:", params?.toPrettyJson()))
    }

    fun showDebugInfo(galviLinBannerDebugInfo: GalviLinBannerDebugInfo) {
        binding.run {
            this@DebugInfoBottomSheetDialog.setContentView(root)
            recyclerView.setNestedScrollingEnabled(true)

            val layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.setLayoutManager(layoutManager)

            val data = buildDebugItems(galviLinBannerDebugInfo)
            recyclerView.adapter = DebugInfoAdapter(data)
        }
    }

    /**
     * The list is typed as Any because it holds both title and info items; their order here is the
     * display order.
     */
    private fun buildDebugItems(debugInfo: GalviLinBannerDebugInfo): List<Any> {
        val list = mutableListOf<Any>()

        list.add(GalviLinDebugTitle("Loading params:"))

        // The key names the identifier kind, and the value is always alias if set, else placement.
        // For example, isAlias false, alias null and placement "p1" give {"category": ...,
        // "placement": "p1"}. pagetype is added only when non-null.
        list.add(GalviLinDebugInfo("Params:", mutableMapOf(
            "category" to debugInfo.category,
            (if (debugInfo.isAlias) "alias" else "placement") to (debugInfo.alias ?: debugInfo.placement)
        ).apply {
            debugInfo.pagetype?.let { put("pagetype", debugInfo.pagetype) }
        }.toPrettyJson()))

        // A null category, or alias and placement both null, are passed as empty strings.
        debugInfo.category.orEmpty().let { category ->
            GalviLin.loadConfig(
                category,
                (debugInfo.alias ?: debugInfo.placement).orEmpty(),
                onConfigReadyCallback = { params, error ->
                    onConfigLoaded(list, params, error)
                }
            )
        }

        list.add(GalviLinDebugTitle("Module info:"))
        list.add(GalviLinDebugInfo("Current module:", debugInfo.moduleName))

        list.add(GalviLinDebugInfo(
            if (debugInfo.isAlias) "Alias:"
            else "Placement:",
            debugInfo.alias ?: debugInfo.placement
        ))
        debugInfo.pagetype?.let {
            list.add(GalviLinDebugInfo("Pagetype:", debugInfo.pagetype))
        }
        list.add(GalviLinDebugInfo("Category:", debugInfo.category))
        list.add(GalviLinDebugInfo("Type:", "Interstitial"))

        // The PPID row appears only for a non-null, non-empty ppid.
        if (debugInfo.ppid?.isNotEmpty() == true) {
            list.add(GalviLinDebugInfo("PPID:", debugInfo.ppid))
        }

        list.add(GalviLinDebugTitle("Interstitial Request:"))
        list.add(GalviLinDebugInfo("Enabled:", "${debugInfo.isEnabled}"))
        list.add(GalviLinDebugInfo("Keywords:", debugInfo.keywords.toPrettyJson()))
        list.add(GalviLinDebugInfo("Prebid Payload:", debugInfo.prebidKeywords.toPrettyJson()))

        // Both lookups are null-safe, so a missing lazyLoading map prints "enabled: null" and
        // "offset: null".
        list.add(GalviLinDebugInfo("LazyLoading:", "enabled: ${debugInfo.lazyLoading?.get("enabled")}\noffset: ${debugInfo.lazyLoading?.get("offset")}"))

        if (debugInfo.targeting?.isNotEmpty() == true) {
            list.add(GalviLinDebugInfo(
                "Targeting:",
                debugInfo.targeting.toPrettyJson()
            ))
        }

        // FLUID is listed first as entry 0 ahead of the numbered sizes. A null allSizes
        // concatenates as the text "null" after the prefix.
        val fluid = if (debugInfo.isFluid) "0) FLUID\n" else ""
        list.add(GalviLinDebugInfo(
            "AllSizes:",
            fluid + debugInfo.allSizes?.toNumberedList()
        ))

        list.add(GalviLinDebugInfo("LoadedSize:", debugInfo.loadedSize))
        list.add(
            GalviLinDebugInfo(
                "Pos:",
                if (debugInfo.position == -20) "Interstitial position"
                else "${debugInfo.position}"
            )
        )
        list.add(GalviLinDebugInfo("Correlator:", "${debugInfo.correlator}"))

        // reloadAfter is divided by 1000 for display, so 30000 shows as 30. A null autoRefresh or
        // a null field shows "disabled" for that line.
        list.add(GalviLinDebugInfo(
            "AutoRefresh:",
            "reloadAfter = ${debugInfo.autoRefresh?.reloadAfter?.let { it / 1000 } ?: "disabled"}" +
                    "\nreloadMax = ${debugInfo.autoRefresh?.reloadMax ?: "disabled"}"
        ))

        // A response section appears only when its params object exists and has a non-null adType.
        // The native block repeats the same fields from xandrNativeParams. Both blocks take
        // InventoryCode from debugInfo itself, not from the params.
        debugInfo.xandrParams?.let { params ->
            if (params.adType != null) {
                list.add(GalviLinDebugTitle("Ad Response:"))
                list.add(GalviLinDebugInfo("MemberId:", "${params.buyMemberId}"))
                list.add(GalviLinDebugInfo("ContentSource:", params.contentSource))
                list.add(GalviLinDebugInfo("AuctionId:", params.auctionId))
                list.add(GalviLinDebugInfo("InventoryCode:", "${debugInfo.inventoryCode}"))
                list.add(GalviLinDebugInfo("AdType:", "${params.adType.name}"))
                list.add(GalviLinDebugInfo("CreativeId:", params.creativeId))
            }
        }

        debugInfo.xandrNativeParams?.let { params ->
            if (params.adType != null) {
                list.add(GalviLinDebugTitle("Native Ad Response:"))
                list.add(GalviLinDebugInfo("MemberId:", "${params.buyMemberId}"))
                list.add(GalviLinDebugInfo("ContentSource:", params.contentSource))
                list.add(GalviLinDebugInfo("AuctionId:", params.auctionId))
                list.add(GalviLinDebugInfo("InventoryCode:", "${debugInfo.inventoryCode}"))
                list.add(GalviLinDebugInfo("AdType:", "${params.adType.name}"))
                list.add(GalviLinDebugInfo("CreativeId:", params.creativeId))
            }
        }

        // gamParams is shown through its toString, so the row's format depends on that type.
        if (debugInfo.gamParams != null) {
            list.add(
                GalviLinDebugInfo(
                    "Response:",
                    debugInfo.gamParams.toString()
                )
            )
        }

        list.add(GalviLinDebugTitle("GDPR Consent:"))
        val consentManager = GalviLinServiceLocator.getConsentManager()
        list.add(GalviLinDebugInfo("GDPR Applies:", "${consentManager.isGdprApplicable()}"))
        // The consent row is the only item built here with isClickable set, and it exists only
        // while GDPR applies.
        if (consentManager.isGdprApplicable()) {
            list.add(GalviLinDebugInfo("Consent String:", "Decode consent string", isClickable = true))
        }

        list.add(GalviLinDebugTitle("Versions:"))
        // Version strings are fixed literals in this list, not read from the libraries at runtime.
        list.add(GalviLinDebugInfo("Ringier SDK:", "0.9.111"))
        list.add(GalviLinDebugInfo("Xandr SDK:", "9.1.0"))
        list.add(GalviLinDebugInfo("Admob SDK:", "23.3.0"))

        // The last row shows the URL the tag manager config provider reports.
        list.add(GalviLinDebugInfo(
            "Config URL:",
            GalviLinServiceLocator.getTagManagerConfigProvider().getTagManagerUrl()
        ))

        return list
    }
}

/*
 * Handles clicks for four unrelated controls, chosen by kind, using up to four values captured at
 * construction. Kind 0 applies a track selection override to a Media3 Player and then dismisses a
 * dialog reached through first. Kind 2 adds or removes a group id in an adapter's map and hands
 * that map to a fragment. Kind 1 and every other kind walk a JSON consent item, push the checkbox
 * state to qualifying sub-items and then to the parent id, all through the adapter's SDK object. A
 * wrong pairing of kind and captured values fails only when a click arrives.
 */
package app.consent.ui

import android.graphics.Color
import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.ui.i
import com.google.common.collect.ImmutableList
import com.lansano.otpublishers.headless.Internal.Helper.i0
import com.lansano.otpublishers.headless.Internal.c_2
import com.lansano.otpublishers.headless.UI.adapter.d_2
import com.lansano.otpublishers.headless.UI.adapter.e_2
import com.lansano.otpublishers.headless.cmp.ui.adapters.b_2
import org.json.JSONException
import org.json.JSONObject

// Shared click listener; kind selects which of the captured-value handlers runs.
class ConsentToggleListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = first as i
                val player = second as Player
                val trackGroup = third as TrackGroup
                val state = fourth as ConsentToggleState
                // The override is applied only when the player reports
                // COMMAND_SET_TRACK_SELECTION_PARAMETERS as available. Otherwise the click does
                // nothing at all, and the dialog stays open.
                if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    // Rebuilding from the current parameters keeps every other setting.
                    // setOverrideForType replaces any existing override for this group's track
                    // type with one that selects only state.trackIndex. The setTrackTypeDisabled
                    // call with false ensures the type it is given is not left disabled.
                    player.trackSelectionParameters =
                        player.trackSelectionParameters
                            .buildUpon()
                            .setOverrideForType(
                                TrackSelectionOverride(
                                    trackGroup,
                                    ImmutableList.of(state.trackIndex),
                                ),
                            )
                            .setTrackTypeDisabled(state.groupInfo.b.c, false)
                            .build()
                    dialog.e(state.trackName)
                    dialog.b.k.dismiss()
                }
            }

            1 -> {
                val adapter = first as d_2
                val pcItem = second as JSONObject
                val holder = third as d_2.a_2
                val parentId = fourth as String
                val context = adapter.e
                val sdk = adapter.c
                // A JSONException anywhere in this block stops processing at that point.
                // Sub-groups already handled keep their new status, the parent update is skipped,
                // and the error is only logged. For example, getString throws if a sub-group lacks
                // CustomGroupId.
                try {
                    val subGroups = pcItem.has("SubGroups")
                    if (subGroups) {
                        val subGroupArr = pcItem.getJSONArray("SubGroups")
                        // The checked state is read once before the loop, so every qualifying
                        // sub-group receives the same value.
                        val newStatus = holder.d.isChecked
                        var pos = 0
                        while (pos < subGroupArr.length()) {
                            val sub = subGroupArr.getJSONObject(pos)
                            val subId = sub.getString("CustomGroupId")
                            // optBoolean defaults to false, so sub-groups whose HasConsentOptOut
                            // is missing or false are skipped entirely and never updated.
                            val hasOptOut = sub.optBoolean("HasConsentOptOut", false)
                            if (hasOptOut) {
                                // Each element of the array returned for subId is turned into a
                                // string and passed to updateSDKConsentStatus. The purpose itself
                                // is then updated once, after that inner loop.
                                val ids = i0(context).g(subId)
                                var i = 0
                                while (i < ids.length()) {
                                    sdk.updateSDKConsentStatus(ids.get(i).toString(), newStatus)
                                    i++
                                }
                                sdk.updatePurposeConsent(subId, newStatus)
                            }
                            pos++
                        }
                    }
                    // The parent id is processed whether or not SubGroups exists. If it is absent,
                    // this step is the only one that runs.
                    val newStatus = holder.d.isChecked
                    val parentIds = i0(context).g(parentId)
                    var j = 0
                    while (j < parentIds.length()) {
                        sdk.updateSDKConsentStatus(parentIds.get(j).toString(), newStatus)
                        j++
                    }
                } catch (e: JSONException) {
                    com.google.ads.interactivemedia.v3.internal.a_2.m(
                        "error in setting subgroup consent parent ", e, "OneTrust", 6,
                    )
                }
            }

            2 -> {
                val adapter = first as e_2
                val holder = second as e_2.b_2
                val groupId = third as String
                val groupName = fourth as String
                val fragment = adapter.b
                val isChecked = holder.b.isChecked
                val purposeProp = adapter.e
                // The colour call is skipped when adapter.e is null or when c_2.l returns true for
                // either colour string. The map update below runs regardless.
                if (purposeProp != null) {
                    if (!c_2.l(purposeProp.h) &&
                        !c_2.l(purposeProp.o.c)) {
                        com.lansano.otpublishers.headless.UI.mobiledatautils.d_2.e(
                            holder.b,
                            Color.parseColor(purposeProp.h),
                            Color.parseColor(purposeProp.o.c),
                        )
                    }
                }
                // Adding is guarded by containsKey, so a repeated checked click neither overwrites
                // the stored name nor logs again. Removal is unguarded: it always reassigns and
                // logs, even when the id was not in the map.
                if (isChecked) {
                    if (!adapter.d.containsKey(groupId)) {
                        adapter.d[groupId] = groupName
                        // fragment.C is reassigned after each change, so it is given adapter.d in
                        // its updated state.
                        fragment.C = adapter.d
                        com.lansano.otpublishers.headless.Internal.Helper.b_2.a(4, "Purposes Added : ", groupId, "OneTrust")
                    }
                } else {
                    adapter.d.remove(groupId)
                    fragment.C = adapter.d
                    com.lansano.otpublishers.headless.Internal.Helper.b_2.a(4, "Purposes Removed : ", groupId, "OneTrust")
                }
            }

            else -> {
                // Follows the same flow as kind 1, but with a different adapter and JSON shape.
                // Sub-items come from "children", their ids from "groupId", and the filter is a
                // numeric status rather than a flag.
                val pcItem = first as JSONObject
                val adapter = second as b_2
                val holder = third as b_2.a_2
                val parentId = fourth as String
                val context = adapter.a
                val sdk = adapter.b
                try {
                    val hasChildren = pcItem.has("children")
                    if (hasChildren) {
                        val children = pcItem.getJSONArray("children")
                        val newStatus = holder.d.isChecked
                        var i = 0
                        while (i < children.length()) {
                            val child = children.getJSONObject(i)
                            val groupId = child.getString("groupId")
                            val consentStatus = child.optInt("consentToggleStatus")
                            // optInt returns 0 when consentToggleStatus is missing, so such
                            // children pass the > -1 test and are updated. Only negative values,
                            // for example -1, cause a child to be skipped.
                            if (consentStatus > -1) {
                                val ids = i0(context).g(groupId)
                                var j = 0
                                while (j < ids.length()) {
                                    sdk.updateSDKConsentStatus(ids.get(j).toString(), newStatus)
                                    j++
                                }
                                sdk.updatePurposeConsent(groupId, newStatus)
                            }
                            i++
                        }
                    }
                    // As in kind 1, the parent ids are updated even when "children" is absent. A
                    // JSONException raised inside the loop, such as a child without "groupId",
                    // skips this step.
                    val newStatus = holder.d.isChecked
                    val parentIds = i0(context).g(parentId)
                    var k = 0
                    while (k < parentIds.length()) {
                        sdk.updateSDKConsentStatus(parentIds.get(k).toString(), newStatus)
                        k++
                    }
                } catch (e: JSONException) {
                    com.google.ads.interactivemedia.v3.internal.a_2.m(
                        "error in setting subgroup consent parent ", e, "OneTrust", 6,
                    )
                }
            }
        }
    }
}

// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the list of a purpose's sub groups
// (the group's children), one consent switch per child, checked by the child's stored consent; a switched child is
// passed to the listener.
package com.lansano.otpublishers.headless.cmp.ui.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PCData
import org.json.JSONObject

class PurposeAdapter(
    private val listener: PurposeAdapterListener,
    context: Context?,
    otConfiguration: OTConfiguration?,
    pcData: PCData,
    private val sdk: OTPublishersHeadlessSDK,
    group: JSONObject,
) : RecyclerView.Adapter<PurposeAdapter.ViewHolder>() {

    interface PurposeAdapterListener {
        fun onConsentChanged(groupId: String?, consent: Boolean, isLegInt: Boolean)
    }

    class ViewHolder(val toggle: SwitchCompat) : RecyclerView.ViewHolder(toggle)

    private val children = group.optJSONArray("children")

    override fun getItemCount(): Int = children?.length() ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(SwitchCompat(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val child = children!!.getJSONObject(position)
        val childId = child.optString("groupId")
        holder.toggle.text = child.optString("groupName")
        holder.toggle.isChecked = sdk.getPurposeConsentLocal(childId) == 1
        holder.toggle.setOnClickListener { listener.onConsentChanged(childId, holder.toggle.isChecked, false) }
    }
}

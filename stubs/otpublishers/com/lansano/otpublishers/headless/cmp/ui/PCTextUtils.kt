// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): styles the preference center's title
// (colour, size, alignment of its title text property).
package com.lansano.otpublishers.headless.cmp.ui

import android.graphics.Color
import android.widget.TextView
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PCUIProperty

object PCTextUtils {

    fun applyTitleStyle(titleView: TextView, otConfiguration: OTConfiguration?, uiProperty: PCUIProperty) {
        val titleProperty = uiProperty.titleTextProperty
        if (!titleProperty.text.isNullOrEmpty()) titleView.text = titleProperty.text
        if (!titleProperty.textColor.isNullOrEmpty()) titleView.setTextColor(Color.parseColor(titleProperty.textColor))
        titleProperty.fontProperty.fontSize?.toFloatOrNull()?.let { titleView.textSize = it }
        titleView.textAlignment = titleProperty.textAlignment
    }
}

/*
 * Turns JSON display settings for the consent UI into TextProperty, ButtonProperty,
 * BackButtonProperty and LinkProperty objects. Each color pair is resolved by passing the light
 * and dark values, along with the themeMode given at construction, to ColorParser.getColor, so one
 * parser instance serves one theme. Methods that use getString throw JSONException on a missing
 * key, while parsePolicyLinkProperty reads with optString and gets empty strings instead.
 * parseGroupProperty, parseTextProperty and parsePolicyLinkProperty check for their key first and
 * return mostly default objects when it is absent.
 */
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import android.view.View
import com.lansano.otpublishers.headless.UI.Helper.OTUIUtils
import com.lansano.otpublishers.headless.UI.UIProperty.BackButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ColorParser
import com.lansano.otpublishers.headless.UI.UIProperty.LinkProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import org.json.JSONObject

internal class UiPropertyParser(
    context: Context,
    private val themeMode: Int,
) {

    private val dataParserUtils = ColorParser()

    fun parseAlwaysActiveLabel(
        displayProperties: JSONObject,
    ): TextProperty {
        // The alwaysActiveLabel object and its text, color, colorDark and fontSize keys are all
        // required, and show is set to "true" in every case.
        val alwaysActiveLabel = displayProperties.getJSONObject("alwaysActiveLabel")
        val textProperty = TextProperty()
        textProperty.show = "true"
        textProperty.text = alwaysActiveLabel.getString("text")
        val textColor = alwaysActiveLabel.getString("color")
        val textColorDark = alwaysActiveLabel.getString("colorDark")
        val themeColor = dataParserUtils.getColor(
            themeMode,
            textColor,
            textColorDark
        )
        textProperty.textColor = themeColor
        textProperty.fontStyle.fontSize = alwaysActiveLabel.getString("fontSize")
        return textProperty

    }

    fun parseGroupProperty(
        propertyKey: String,
        displayProperties: JSONObject,
    ): ButtonProperty {
        val groupProperty = ButtonProperty()
        // Without the key, the returned ButtonProperty keeps all its defaults, including
        // layoutType and show.
        if (displayProperties.has(propertyKey)) {
            val acceptBtnData = displayProperties.getJSONObject(propertyKey)
            groupProperty.layoutType = View.VISIBLE
            groupProperty.show = "true"
            if (acceptBtnData.has("positionBeforePurpose")) {
                groupProperty.position = acceptBtnData.getInt("positionBeforePurpose")
            }
            // A nonzero positionAfterPurpose replaces any positionBeforePurpose value, e.g. before
            // 1 and after 2 give position 12, while an after value of 0 leaves the earlier
            // position in place.
            if (acceptBtnData.has("positionAfterPurpose")) {
                val value = acceptBtnData.getInt("positionAfterPurpose")
                // positions after the purposes are offset by 10
                if (value != 0) {
                    groupProperty.position = value + 10
                }
            }
            groupProperty.text = acceptBtnData.getString("text")
            val colorInLightTheme = acceptBtnData.getString("color")
            val colorInDarkTheme = acceptBtnData.getString("colorDark")
            groupProperty.color =
                dataParserUtils.getColor(themeMode, colorInLightTheme, colorInDarkTheme)
            groupProperty.textColor = dataParserUtils.getColor(
                themeMode, acceptBtnData.getString("textColor"),
                acceptBtnData.getString("textColorDark")
            )
            groupProperty.borderRadius = acceptBtnData.getString("borderRadius")
            groupProperty.fontStyle.fontSize = acceptBtnData.getString("fontSize")
        }
        return groupProperty
    }

    /**
     * Updates the passed TextProperty in place rather than building a new one, and leaves its text
     * and visibility as they were.
     */
    fun applyTextProperty(
        textProperty: TextProperty,
        data: JSONObject
    ) {
        val textColorForLight = data.getString("textColor")
        val textColorForDark = data.getString("textColorDark")
        val finalColor = dataParserUtils.getColor(
            themeMode,
            textColorForLight, textColorForDark
        )
        textProperty.textColor = finalColor
        // optBoolean yields false for a missing or non-boolean show key, so the stored string is
        // then "false".
        textProperty.show = data.optBoolean("show").toString()
        textProperty.textAlign = OTUIUtils.getTextAlign(data.getString("textAlign"))
        textProperty.fontStyle.fontSize = data.getString("fontSize")
    }

    fun parseTextProperty(propertyKey: String, displayProperties: JSONObject): TextProperty {
        val property = TextProperty()
        // show records whether the key exists as "true" or "false", and visibility, text and
        // styling are set only when it does.
        val isShow = displayProperties.has(propertyKey)
        property.show = isShow.toString()
        if (isShow) {
            val titleData = displayProperties.getJSONObject(propertyKey)
            property.visibility = View.VISIBLE
            property.text = titleData.getString("text")
            property.fontStyle.fontSize = titleData.getString("fontSize")
            val textColorInLightTheme = titleData.getString("textColor")
            val textColorInDarkTheme = titleData.getString("textColorDark")
            val textColor =
                dataParserUtils.getColor(themeMode, textColorInLightTheme, textColorInDarkTheme)
            property.textColor = textColor
            property.textAlign = OTUIUtils.getTextAlign(titleData.getString("textAlign"))
        }
        return property
    }

    fun parseBackButtonProperty(displayProperties: JSONObject): BackButtonProperty {
        val property = BackButtonProperty()
        // Colors are read from the given object itself, not from a nested key, and a missing
        // backBtnVoiceOverText becomes an empty string.
        val colorInLightTheme = displayProperties.getString("color")
        val colorInDarkTheme = displayProperties.getString("colorDark")
        val color =
            dataParserUtils.getColor(themeMode, colorInLightTheme, colorInDarkTheme)
        property.color = color
        property.voiceOverText = displayProperties.optString("backBtnVoiceOverText")
        return property
    }

    fun parsePolicyLinkProperty(displayProperties: JSONObject): LinkProperty {
        val linkProperty = LinkProperty()
        if (displayProperties.has("policyLink")) {
            val policyLink = displayProperties.getJSONObject("policyLink")
            linkProperty.show = "true"
            // Every field here uses optString, so absent values become empty strings, including
            // both colors handed to getColor.
            linkProperty.url = policyLink.optString("url")
            linkProperty.voiceOverText = policyLink.optString("linkVoiceOverText")
            val textProperty = TextProperty()
            textProperty.text = policyLink.optString("text")
            val textColor = policyLink.optString("textColor")
            val textColorDark = policyLink.optString("textColorDark")
            textProperty.textColor = dataParserUtils.getColor(
                themeMode,
                textColor,
                textColorDark
            )
            textProperty.textAlign = OTUIUtils.getTextAlign(policyLink.optString("textAlign"))
            textProperty.fontStyle.fontSize = policyLink.optString("fontSize")
            linkProperty.textProperty = textProperty
        } else {
            // When policyLink is absent, the default textProperty is hidden and show keeps its
            // default.
            linkProperty.textProperty.visibility = View.GONE
        }
        return linkProperty
    }

    /**
     * Sets only color, alignment and font size, leaving text and show at their TextProperty
     * defaults, and all four keys must be present.
     */
    fun parseSimpleTextProperty(iabVendor: JSONObject): TextProperty {
        val textProperty = TextProperty()
        val textColorInLightTheme = iabVendor.getString("textColor")
        val textColorInDarkTheme = iabVendor.getString("textColorDark")
        val color =
            dataParserUtils.getColor(themeMode, textColorInLightTheme, textColorInDarkTheme)
        textProperty.textColor = color
        textProperty.textAlign = OTUIUtils.getTextAlign(iabVendor.getString("textAlign"))
        textProperty.fontStyle.fontSize = iabVendor.getString("fontSize")
        return textProperty
    }
}

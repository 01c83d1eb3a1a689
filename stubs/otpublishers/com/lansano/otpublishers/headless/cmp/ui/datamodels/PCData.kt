// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the data of the preference center's
// screens (layout, title look, theme and the purpose shown).
package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.PCTheme
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty

class PCData {
    var cmpId: String? = null
    var isLegacyLayout = false
    var uiProperty = PCUIProperty()
    var pcTheme: PCTheme? = null
    var purposeData: PurposeData? = null
}

/** How the preference center's title looks. */
class PCUIProperty {
    var titleTextProperty = TextProperty()
}

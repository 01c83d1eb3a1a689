// Stand-in for the Piano SDK (io.piano.android, not served): the Composer 1X start-up (the Cxense
// integration of the Composer).
package io.piano.android.composer.c1x

import android.content.Context
import io.piano.android.composer.Composer

object PianoC1X {

    var siteId: String? = null
        private set

    @JvmStatic
    fun init(context: Context, siteId: String, aid: String, endpoint: Composer.Endpoint) {
        Composer.init(context, aid, endpoint)
        this.siteId = siteId
    }
}

// Stand-in for the Piano SDK (io.piano.android, not served): a term a user converted (bought).
package io.piano.android.api.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class TermConversion(
    @Json(name = "term_conversion_id") val termConversionId: String? = null,
    @Json(name = "term") val term: Term? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "aid") val aid: String? = null,
    @Json(name = "user_access") val userAccess: Access? = null,
    @Json(name = "create_date") val createDate: Date? = null,
)

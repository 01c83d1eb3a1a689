/*
 * Maps GrowthBook SDK boolean, number and string values onto the matching ExperimentValue cases.
 * Any other GBValue subtype becomes null, so callers must handle an absent value.
 */
package ch.blick.news.abtesting.data.extensions

import ch.blick.news.abtesting.domain.entity.ExperimentValue
import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBString
import com.sdk.growthbook.model.GBValue

internal fun GBValue.toExperimentValue(): ExperimentValue? = when (this) {
    is GBBoolean -> ExperimentValue.Boolean(value = value)
    is GBNumber -> ExperimentValue.Number(value = value)
    is GBString -> ExperimentValue.String(value = value)
    else -> null
}

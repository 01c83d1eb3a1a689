/*
 * Turns a parsed IabCategoryDto into an IabCategory, returning null and logging a warning when id
 * or text is absent.
 */
package ch.blick.news.ads.data.mapper

import ch.blick.news.ads.data.dto.IabCategoryDto
import ch.blick.news.ads.entity.IabCategory
import timber.log.Timber

class IabCategoryDtoMapper {

    /**
     * Id is checked before text, so a DTO missing both logs only the id warning.
     */
    fun map(iabCategoryDto: IabCategoryDto): IabCategory? {
        if (iabCategoryDto.id == null) {
            Timber.w("Unable to extract IabCategory from IabCategoryDto because of missing id: $iabCategoryDto")
            return null
        }
        if (iabCategoryDto.text == null)  {
            Timber.w("Unable to extract IabCategory from IabCategoryDto because of missing text: $iabCategoryDto")
            return null
        }
        return IabCategory(
            id = iabCategoryDto.id,
            text = iabCategoryDto.text
        )
    }

}

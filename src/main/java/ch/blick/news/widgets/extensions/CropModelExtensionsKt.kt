/*
 * Formats crop sizes as "h,height:width": 900 by 1600 gives "h,900:1600", and non-positive sizes
 * give null.
 */
package ch.blick.news.widgets.extensions

import ch.blick.news.image.model.CropModel

fun CropModel.toSizeString(): String? {
    if (imageWidth > 0 && imageHeight > 0) {
        return "h,$imageHeight:$imageWidth"
    }

    return null
}

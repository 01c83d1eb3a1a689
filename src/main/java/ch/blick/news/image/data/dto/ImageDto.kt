/*
 * Raw image payload with caption, credit, crops keyed by ratio string and source.
 */
package ch.blick.news.image.data.dto

data class ImageDto(
    val caption: String?,
    val creditDto: CreditDto?,
    val cropDtos: Map<String, ImageCropDto>?,
    val imageSrc: String?,
) {

    data class CreditDto(
        val href: String?,
        val text: String?,
    )
}

/*
 * Names fixed image widths for logos and images, each carrying its integer width value.
 */
package ch.blick.news.image.model

enum class ImageWidth(val value: Int) {
    LOGO_BIG(98),
    LOGO_MEDIUM(45),
    LOGO_SMALL(30),
    IMAGE_BIG(375),
    IMAGE_MEDIUM(300),
    IMAGE_SMALL(112),
    IMAGE_VERY_SMALL(24)
}

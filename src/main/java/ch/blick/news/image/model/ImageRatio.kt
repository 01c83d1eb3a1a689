/*
 * Lists the aspect ratios, each paired with its string code. findByValue maps a code back to its
 * entry by exact, case-sensitive match and returns null for an unknown code.
 */
package ch.blick.news.image.model

enum class ImageRatio(val value: String) {
    FIVE_BY_EIGHT("5_8"),
    FREE("free"),
    NINE_SIXTEEN("9_16"),
    ONE_ONE("1_1"),
    SIXTEEN_NINE("16_9"),
    SIXTEEN_NINE_MID_TOI("16_9_mid_toi"),
    THREE_BY_FOUR("3_4"),
    THREE_TWO("3_2");

    companion object {
        fun findByValue(value: String): ImageRatio? {
            return entries.find { it.value == value }
        }
    }
}

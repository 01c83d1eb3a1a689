package ch.blick.news.sport.domain.entity

/**
 * The sports the app shows; [value] is the name the feeds and the sport services use for it.
 */
enum class SportType(val value: String) {
    FORMULA_1("formula1"),
    HOCKEY("ice-hockey"),
    SKI("ski"),
    SOCCER("soccer"),
    TENNIS("tennis")
}

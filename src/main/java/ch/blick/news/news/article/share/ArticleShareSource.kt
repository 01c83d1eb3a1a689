package ch.blick.news.news.article.share

/**
 * All supported sources for article sharing.
 */
enum class ArticleShareSource {
    ARTICLE_SHARING,
    GIFT_SHARING,
    ;

    companion object {
        fun fromName(name: String): ArticleShareSource? {
            // Case-sensitive match on the constant name; any other name gives null.
            return entries.firstOrNull { it.name == name }
        }
    }
}

/*
 * Lists the widget kinds, each tied to an ordered list of string tokens held in value. The lists
 * run from one token, such as chunk, to five, as in the teaser standard mini list item. Many lists
 * begin with widget and a few with layout, while single-token kinds have no such leading token. No
 * two entries share the same list, but several lists are another entry's list with tokens added at
 * the end. A lookup that checks only the leading tokens therefore cannot tell those entries apart.
 */
package ch.blick.news.widgets.data.enums

/**
 * Kotlin list equality compares elements in order, so a token sequence matches an entry only when
 * both the order and the count of its tokens are the same.
 */
enum class WidgetKind(val value: List<String>) {
    /**
     * Entries are grouped mostly by the first letter of their names. Inserting one shifts the
     * ordinal of every later entry, which matters to anything that stores or compares ordinals.
     */
    AD_BRAND_STUDIO(listOf("widget", "ad", "brandstudio")),
    AD_RINGIER(listOf("ad-ringier")),
    AD_TEADS(listOf("ad-teads")),
    AI_ARTICLE_QUESTIONS(listOf("article-questions")),
    AI_ARTICLE_SUMMARY(listOf("article-summary")),

    ARTICLE_LEAD_CONTENT(listOf("article-lead-content")),

    AUTHOR_HEAD_LINE(listOf("widget", "author", "headline")),
    AUTHORS(listOf("widget", "inlineElement", "author")),

    BLICK_BITES(listOf("blick-bites")),
    BULLET_POINTS(listOf("widget", "bulletpoints")),

    CAROUSEL(listOf("carousel")),
    CHUNK(listOf("chunk")),
    COMMENTING_SECTION(listOf("commenting-section")),
    /**
     * This list is the first three tokens of CUE_LIVE_INLINE. For example, widget, ticker,
     * cue-live, inline shares its leading three tokens with this entry.
     */
    CUE_LIVE(listOf("widget", "ticker", "cue-live")),
    CUE_LIVE_INLINE(listOf("widget", "ticker", "cue-live", "inline")),

    DATA_WRAPPER(listOf("widget", "tool", "datawrapper")),

    EMBEDDED_CONTENT(listOf("widget", "embedded-content")),
    ENTITY_HEADER(listOf("entity-header")),
    EXPANDABLE_TEXT(listOf("widget", "text", "expandable")),

    FEATURED_VIDEOS(listOf("featured-videos")),
    FORM_HEARKEN(listOf("widget", "tool", "hearken")),
    FORM_IO(listOf("widget", "tool", "melsato")),

    HEADLINE(listOf("widget", "headline")),
    HEADLINE_LEAD(listOf("widget", "headline-lead")),
    HERO_MODULE(listOf("hero-module")),

    IMAGE_GALLERY(listOf("widget", "gallery")),
    IMAGE_SINGLE(listOf("widget", "image")),

    LEAD_IMAGE(listOf("lead-image")),
    LINK_CAROUSEL(listOf("widget", "link-carousel")),
    LISTICLE_TITLE(listOf("widget", "listicle-title")),

    MORE_ABOUT(listOf("more-about")),

    PAYWALL_INLINE(listOf("widget", "paywall-inline")),
    PIANO_CONTAINER(listOf("widget", "container-piano")),
    PIANO_INLINE(listOf("widget", "inline-piano")),
    PODCAST_PODIGEE(listOf("widget", "tool", "podigee")),
    POLLS_RIDDLE(listOf("widget", "tool", "riddle")),

    QUOTE(listOf("widget", "quote")),

    /**
     * The recipe layout kinds begin with layout rather than widget, and RECIPE_CARD_INGREDIENTS
     * and RECIPE_INGREDIENTS both end in ingredients. Only the full list separates them.
     */
    RECIPE_CARD_INGREDIENTS(listOf("layout", "card", "ingredients")),
    RECIPE_CARD_STEPS(listOf("layout", "card", "steps")),
    RECIPE_INGREDIENTS(listOf("widget", "ingredients")),
    RECIPE_SOURCE(listOf("widget", "source")),
    RECIPE_STEP(listOf("layout", "step")),
    RECIPE_TAGS(listOf("widget", "tags", "recipe")),
    RECOMMENDATIONS(listOf("recommendations")),
    RELATED_ITEMS(listOf("related-items")),

    SECTIONAL(listOf("sectional")),
    SECTION_HEADER(listOf("section-header")),
    SECTION_PAGINATED_CONTENT(listOf("section-paginated-content")),
    SOCIAL_BLUE_SKY(listOf("widget", "social-embed", "bluesky")),
    SOCIAL_FACEBOOK(listOf("widget", "social-embed", "facebook")),
    SOCIAL_INSTAGRAM(listOf("widget", "social-embed", "instagram")),
    SOCIAL_TIKTOK(listOf("widget", "social-embed", "tiktok")),
    SOCIAL_TWITTER(listOf("widget", "social-embed", "twitter")),
    SPORT_COMPETITORS_LIST(listOf("sport-competitors-list")),
    SPORT_ENTITY_RELATED_MATCHES(listOf("entity-related-matches")),
    SPORT_ENTITY_SCHEDULE(listOf("sport-entity-schedule")),
    SPORT_GAME_START(listOf("start-info")),
    SPORT_HEIMSPIEL_LINEUPS(listOf("widget", "heimspiel-lineup")),
    /**
     * Its neighbours join heimspiel into one hyphenated token. This list keeps heimspiel and
     * livecenter as separate elements, so it has three tokens instead of two.
     */
    SPORT_HEIMSPIEL_LIVECENTER(listOf("widget", "heimspiel", "livecenter")),
    SPORT_HEIMSPIEL_LIVE_TICKER(listOf("widget", "heimspiel-solvolin")),
    SPORT_HEIMSPIEL_RANKING(listOf("widget", "heimspiel-ranking")),
    SPORT_HEIMSPIEL_RESULT(listOf("widget", "heimspiel-result")),
    SPORT_HEIMSPIEL_SCHEDULE(listOf("widget", "heimspiel-schedule")),
    SPORT_HEIMSPIEL_STARTING_LINEUP(listOf("widget", "heimspiel-startingLineup")),
    SPORT_HEIMSPIEL_STARTING_LIST(listOf("widget", "heimspiel-startingList")),
    SPORT_HEIMSPIEL_STATISTICS(listOf("widget", "heimspiel-statistics")),
    SPORT_HEIMSPIEL_WORLD_CUP(listOf("widget", "heimspiel-worldCup")),
    SPORT_RECENT_MATCHES_OUTCOMES(listOf("recent-match-outcomes")),
    SPORT_REFEREE_INFO(listOf("referee-info")),
    SPORT_RELATED_ENTITIES(listOf("related-entities")),
    SPORT_RELATED_MATCHES(listOf("related-matches")),
    /**
     * SPORT_TABLE_INLINE differs from this kind in its third token, table-inline against table, so
     * neither list is a prefix of the other.
     */
    SPORT_SCOREBOARD(listOf("widget", "sport", "scoreboard")),
    SPORT_STADIUM_INFO(listOf("stadium-info")),
    SPORT_TABLE(listOf("widget", "sport", "table")),
    SPORT_TABLE_INLINE(listOf("widget", "sport", "table-inline")),
    TABS(listOf("layout", "tabs2")),

    TEASER_LIST_ITEM(listOf("teaser-list-item")),
    /**
     * This three-token list is the start of the mini, mini list item and small teaser lists. Only
     * the full list tells them apart.
     */
    TEASER_STANDARD(listOf("widget", "teaser", "standard")),
    TEASER_STANDARD_HORIZONTAL(listOf("teaser-standard-horizontal")),
    TEASER_STANDARD_HYBRID(listOf("teaser-standard-hybrid")),
    /**
     * These four tokens are the first four of TEASER_STANDARD_MINI_LIST_ITEM, which adds listitem
     * as its fifth.
     */
    TEASER_STANDARD_MINI(listOf("widget", "teaser", "standard", "mini")),
    TEASER_STANDARD_MINI_LIST_ITEM(listOf("widget", "teaser", "standard", "mini", "listitem")),
    TEASER_STANDARD_SMALL(listOf("widget", "teaser", "standard", "small")),
    TEASER_STANDARD_VERTICAL(listOf("teaser-standard-vertical")),
    TEASER_STANDARD_VERTICAL_VIDEO(listOf("teaser-standard-vertical-video")),
    TEASER_TOI(listOf("teaser-toi")),
    TEASER_TOI_COMMERCIAL(listOf("teaser-toi-commercial")),
    TEASER_TOI_VIDEO(listOf("teaser-toi-video")),

    TIMESTAMP(listOf("widget", "timestamp")),
    TEXT_BODY(listOf("widget", "text-body")),
    TEXT_BOX(listOf("widget", "article-textbox")),
    TITLE(listOf("widget", "title")),
    TOOL_INFOGRAM(listOf("widget", "tool", "infogram")),
    TOP_LIST(listOf("toplist")),
    TOP_THEMEN(listOf("widget", "topthemen")),

    TOPIC_FMT_OVERVIEW(listOf("follow-my-team-overview")),

    TRIPLET_MODULE(listOf("triplet-module")),
    ULTRA_MODULE(listOf("ultra-module")),

    VIDEO_CAROUSEL(listOf("videos-carousel")),
    VIDEO_INLINE(listOf("widget", "video", "inline")),
    /**
     * The entry names and tokens do not line up here. VIDEO_PLAYER carries the token playlist,
     * while VIDEO_PLAYLIST carries playlist-videos, so matching must follow the lists.
     */
    VIDEO_PLAYER(listOf("widget", "video", "playlist")),
    VIDEO_PLAYLIST(listOf("widget", "playlist-videos")),
    VIDEO_VIMEO(listOf("widget", "video", "vimeo")),
    /**
     * This list is a prefix of VIDEO_YOUTUBE_INLINE, which adds inline as a fourth token.
     * VIDEO_ZATTOO and VIDEO_ZATTOO_INLINE below follow the same pattern.
     */
    VIDEO_YOUTUBE(listOf("widget", "video", "youtube")),
    VIDEO_YOUTUBE_INLINE(listOf("widget", "video", "youtube", "inline")),
    VIDEO_ZATTOO(listOf("widget", "video", "zattoo")),
    VIDEO_ZATTOO_INLINE(listOf("widget", "video", "zattoo", "inline"));
}

package ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen

/** Position of a sticky post block within a consecutive group of Ralrafen posts. */
enum class RalraFenStickyPosition {
    /** First block of the group — rounded top corners, drawn with icon. */
    FIRST,

    /** Last block of the group */
    LAST,

    /** Neither first nor last — straight side borders only. */
    MIDDLE
}

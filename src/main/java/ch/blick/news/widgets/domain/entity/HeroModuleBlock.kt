/*
 * A Block tagged with a hero module id, whose parent comes from Block's own default.
 */
package ch.blick.news.widgets.domain.entity

open class HeroModuleBlock(
    open val heroModuleId: String
) : Block {
    override val parent: Block?
        get() = super.parent
}

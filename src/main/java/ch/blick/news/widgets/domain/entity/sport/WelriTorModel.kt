/*
 * Holds the settings of a sport widget tied to one event. The event id and sport type are
 * required, while block, titles, team counts, subscription flag and sponsor may be null. Equality,
 * hashing and text form are written out by hand over every constructor property, and the nested
 * Sponsor does the same for its three fields, so two separate instances built from equal values
 * compare equal and hash alike.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class WelriTorModel(
    override val block: Block?,
    val customTitles: List<String>?,
    val eventId: String,
    override val isSubscriptionRequired: Boolean?,
    val numOfTeams: List<Int>?,
    val sponsor: Sponsor?,
    val sportType: SportType
) : WidgetModel() {

    class Sponsor(
        val imageModel: ImageModel?,
        val link: Link?,
        val text: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sponsor) return false
            // Sponsor values match only when image, link and text are each equal, and a null field
            // matches only another null.
            return imageModel == other.imageModel && link == other.link && text == other.text
        }

        override fun hashCode(): Int {
            var result = imageModel?.hashCode() ?: 0
            result = 31 * result + (this.link?.hashCode() ?: 0)
            result = 31 * result + (this.text?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Sponsor(imageModel=$imageModel, link=$link, text=$text)"
        }
    }

    /**
     * Any property added to the constructor must be added here and in hashCode together, or two
     * equal models could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelriTorModel) return false
        return block == other.block &&
                customTitles == other.customTitles &&
                eventId == other.eventId &&
                this.isSubscriptionRequired == other.isSubscriptionRequired &&
                this.numOfTeams == other.numOfTeams &&
                sponsor == other.sponsor &&
                this.sportType == other.sportType
    }

    override fun hashCode(): Int {
        // Each null property adds 0, so a model whose nullable fields are all null gets its hash
        // from eventId and sportType alone.
        var result = this.block?.hashCode() ?: 0
        result = 31 * result + (this.customTitles?.hashCode() ?: 0)
        result = 31 * result + this.eventId.hashCode()
        result = 31 * result + (this.isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (this.numOfTeams?.hashCode() ?: 0)
        result = 31 * result + (this.sponsor?.hashCode() ?: 0)
        return 31 * result + this.sportType.hashCode()
    }

    override fun toString(): String {
        return "WelriTorModel(block=$block, customTitles=$customTitles, eventId=$eventId, isSubscriptionRequired=$isSubscriptionRequired, numOfTeams=$numOfTeams, sponsor=$sponsor, sportType=$sportType)"
    }
}

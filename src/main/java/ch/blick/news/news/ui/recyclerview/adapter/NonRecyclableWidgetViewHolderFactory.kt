/*
 * Builds the view holder for a widget type. Each create call inflates a new
 * NonRecyclableWidgetViewHolderBinding and wraps it in the NonRecyclableWidgetViewHolder subclass
 * matched to that WidgetType. A type without a branch makes create throw, so a new widget type
 * needs both a subclass and a branch here.
 */
package ch.blick.news.news.ui.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ch.blick.news.news.databinding.NonRecyclableWidgetViewHolderBinding
import ch.blick.news.widgets.enums.WidgetType

class NonRecyclableWidgetViewHolderFactory() {
    fun create(context: Context, parent: ViewGroup, widgetType: WidgetType): NonRecyclableWidgetViewHolder {

        // attachToParent is false, so the parent only supplies layout params; the RecyclerView
        // attaches the item view itself, and attaching it here would give the view a parent too
        // early.
        val binding = NonRecyclableWidgetViewHolderBinding.inflate(LayoutInflater.from(context),parent, false)

        // Every branch gets the same freshly inflated layout and differs only in the subclass it
        // builds. Any WidgetType not listed reaches the else branch and throws
        // IllegalArgumentException; for example, a type added to the enum but not added here will
        // throw.
        return when (widgetType) {
            // Holder names do not always follow the type name: AD_WELCOME builds
            // DorneVexWidgetViewHolder, FORM_IO builds MelsaToWidgetViewHolder, and RINGIER_AD and
            // RINGIER_AD_TEADS build the GalviLin pair.
            WidgetType.AD_WELCOME -> DorneVexWidgetViewHolder(binding)
            WidgetType.CAROUSEL -> CarouselWidgetViewHolder(binding)
            WidgetType.DATA_WRAPPER -> DataWrapperWidgetViewHolder(binding)
            WidgetType.EMBEDDED_CONTENT -> EmbeddedContentWidgetViewHolder(binding)
            WidgetType.FORM_HEARKEN -> FormHearkenWidgetViewHolder(binding)
            WidgetType.FORM_IO -> MelsaToWidgetViewHolder(binding)
            WidgetType.IMAGE_GALLERY -> ImageGalleryWidgetViewHolder(binding)
            WidgetType.PIANO_INLINE -> PianoInlineWidgetViewHolder(binding)
            WidgetType.PODCAST_PODIGEE -> PodcastPodigeeWidgetViewHolder(binding)
            WidgetType.POLLS_RIDDLE -> PollsRiddleWidgetViewHolder(binding)
            // FENTENO_CONTAINER builds FentenoContainerViewHolder, the only holder here whose name
            // lacks the WidgetViewHolder suffix.
            WidgetType.FENTENO_CONTAINER -> FentenoContainerViewHolder(binding)
            WidgetType.RINGIER_AD -> GalviLinWidgetViewHolder(binding)
            WidgetType.RINGIER_AD_TEADS -> GalviLinTeadsWidgetViewHolder(binding)
            WidgetType.SOCIAL -> SocialWidgetViewHolder(binding)
            WidgetType.SPORT_HEIMSPIEL_LINEUPS -> SportHeimspielLineupsWidgetViewHolder(binding)
            WidgetType.SPORT_HEIMSPIEL_LIVE_CENTER -> SportHeimspielLiveCenterWidgetViewHolder(
                binding
            )

            // SPORT_HEIMSPIEL_LIVE_TICKER maps to SportHeimspielSolvoLinWidgetViewHolder, not to a
            // holder named after the ticker.
            WidgetType.SPORT_HEIMSPIEL_LIVE_TICKER -> SportHeimspielSolvoLinWidgetViewHolder(
                binding
            )

            WidgetType.SPORT_HEIMSPIEL_RANKING -> SportHeimspielRankingWidgetViewHolder(binding)
            WidgetType.SPORT_HEIMSPIEL_RESULT -> SportHeimspielResultWidgetViewHolder(binding)
            WidgetType.SPORT_HEIMSPIEL_SCHEDULE -> SportHeimspielScheduleWidgetViewHolder(binding)
            WidgetType.SPORT_HEIMSPIEL_STARTING_LINEUP -> SportHeimspielStartingLineupWidgetViewHolder(
                binding
            )

            WidgetType.SPORT_HEIMSPIEL_STARTING_LIST -> SportHeimspielStartingListWidgetViewHolder(
                binding
            )

            WidgetType.SPORT_HEIMSPIEL_STATISTICS -> SportHeimspielStatisticsWidgetViewHolder(
                binding
            )

            WidgetType.SPORT_HEIMSPIEL_WORLD_CUP -> SportHeimspielWorldCupWidgetViewHolder(binding)
            WidgetType.SPOTIFY -> SpotifyWidgetViewHolder(binding)
            WidgetType.TOOL_INFOGRAM -> ToolInfogramWidgetViewHolder(binding)
            WidgetType.VIDEO_PLAYER -> VideoPlayerWidgetViewHolder(binding)
            WidgetType.VIDEO_VIMEO -> VideoVimeoWidgetViewHolder(binding)
            WidgetType.VIDEO_YOUTUBE -> VideoYoutubeWidgetViewHolder(binding)
            else -> throw IllegalArgumentException("Unable to create non-recyclable view holder for type: ${widgetType}")
        }
    }
}

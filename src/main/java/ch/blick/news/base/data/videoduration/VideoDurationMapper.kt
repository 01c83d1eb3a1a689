/*
 * Turns a nullable integer duration into a VideoDuration: any value except null and -1 becomes
 * Seconds, otherwise LiveStream(-1).
 */
package ch.blick.news.base.data.videoduration

import ch.blick.news.base.model.VideoDuration

class VideoDurationMapper {

    fun toVideoDuration(duration: Int?): VideoDuration {
        return when  {
            duration != null && duration != -1 -> {
                VideoDuration.Seconds(duration)
            }
            else -> {
                VideoDuration.LiveStream(-1)
            }
        }
    }

    companion object
}

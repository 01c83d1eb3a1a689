package ch.blick.news.liveActivity.sport.ui

import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveNotification

class SportLiveNotificationLayoutProvider(
    private val sportLiveNotificationStatusTextProvider: SportLiveNotificationStatusTextProvider,
) {
    fun createLayout(
        sportLiveActivity: SportLiveActivity,
        teamLogoBitmaps: SportLiveNotificationManager.Layout.TeamLogoBitmaps,
        updates: SportLiveNotification.Updates,
    ): SportLiveNotificationManager.Layout {
        val scores = "${updates.homeScore} : ${updates.awayScore}"
        return SportLiveNotificationManager.Layout(
            contentLarge = SportLiveNotificationManager.Layout.ContentLarge(
                awayTeamName = sportLiveActivity.awayTeam.name,
                homeTeamName = sportLiveActivity.homeTeam.name,
                scores = scores,
            ),
            contentSmall = SportLiveNotificationManager.Layout.ContentSmall(scores = scores),
            status = sportLiveNotificationStatusTextProvider.getStatusText(sportLiveActivity, updates).orEmpty(),
            teamLogoBitmaps = teamLogoBitmaps,
        )
    }
}

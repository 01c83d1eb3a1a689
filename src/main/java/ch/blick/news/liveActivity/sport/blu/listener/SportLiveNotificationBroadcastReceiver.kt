/*
 * Handles the unsubscribe action that createIntent builds. It passes the activity id to the
 * unsubscribe use case, which removes the push tag, the stored activity and the posted
 * notification.
 */
package ch.blick.news.liveActivity.sport.blu.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.blick.news.liveActivity.sport.blu.useCase.UnsubscribeFromSportLiveActivityUseCase
import org.koin.java.KoinJavaComponent

class SportLiveNotificationBroadcastReceiver : BroadcastReceiver() {
    /**
     * The use case is resolved lazily through Koin because the system creates broadcast receivers
     * itself and they cannot take constructor arguments.
     */
    private val unsubscribeUseCase: UnsubscribeFromSportLiveActivityUseCase by KoinJavaComponent.inject(UnsubscribeFromSportLiveActivityUseCase::class.java)

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // If the intent or the id is missing, the call returns without doing anything; past this
        // line intent is known to be non-null.
        val sportLiveActivityId = intent?.getStringExtra(Keys.SPORT_LIVE_ACTIVITY_ID) ?: return
        when(intent.action) {
            // Any other action is ignored.
            Actions.UNSUBSCRIBE -> unsubscribeUseCase.unsubscribe(sportLiveActivityId)
        }
    }

    companion object {
        /**
         * The explicit component targets this receiver, and the action is set to
         * Actions.UNSUBSCRIBE, which is the only value onReceive acts on.
         */
        fun createIntent(context: Context, sportLiveActivityId: String): Intent {
            return Intent(context, SportLiveNotificationBroadcastReceiver::class.java)
                .putExtra(Keys.SPORT_LIVE_ACTIVITY_ID, sportLiveActivityId)
                .setAction(Actions.UNSUBSCRIBE)
        }

        object Keys {
            const val SPORT_LIVE_ACTIVITY_ID = "sportLiveActivityId"
        }

        object Actions {
            const val UNSUBSCRIBE = "ch.blick.news.pushnotifications.sportLive.UNSUBSCRIBE"
        }
    }
}

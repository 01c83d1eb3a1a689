/*
 * Exposes the live-activity feature, resolving its collaborators from the global Koin container at
 * call time. The module is built lazily on first read, but it must already be loaded into Koin
 * before initialize or isSportLiveNotificationActive run, since both look up instances there. The
 * nested Sport types only declare subscribe, unsubscribe and observation contracts.
 */
package ch.blick.news.liveActivity

import ch.blick.news.liveActivity.di.createModule
import ch.blick.news.liveActivity.sport.blu.initializer.SportLiveActivityInitializer
import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveNotification
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationManager
import io.reactivex.Observable
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

object LiveActivity {

    /**
     * createModule runs once, on the first access to this property.
     */
    val module: Module by lazy { createModule() }

    /**
     * Each call fetches the initializer from Koin and starts it again.
     */
    fun initialize() {
        KoinJavaComponent.getKoin().get<SportLiveActivityInitializer>()
            .start()
    }

    fun isSportLiveNotificationActive(): Boolean =
        KoinJavaComponent.getKoin().get<SportLiveNotificationManager>()
            .canShowNotifications()

    object Sport {
        object UseCase {
            interface Subscribe {
                fun subscribe(sportLiveNotification: SportLiveNotification)
            }

            interface Unsubscribe {
                fun unsubscribe(sportLiveActivityId: String)
            }
        }

        interface Repository {
            fun observeActivities(): Observable<Map<String, SportLiveActivity>>
        }
    }
}

package ch.blick.news.topic.ui.add

import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.R
import ch.blick.news.ScreenTest
import ch.blick.news.backend.completeWebSignIn
import ch.blick.news.backend.installBrowser
import ch.blick.news.userData.UserData
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The add-a-team screen, opened from its drawer link. */
class TopicAddScreenTest : ScreenTest() {

    @Test
    fun followingATeamWhileLoggedOutLogsTheUserIn() {
        AppLauncher.prepareLaunch()
        installBrowser()
        val activity = AppLauncher.start("https://www.news.example/#fmtdrawer")

        AppLauncher.tap(activity.window.decorView.allViews.first { it.id == R.id.topic_entity_follow_image && it.isShown })
        completeWebSignIn(activity)

        assertNotNull(GlobalContext.get().get<UserData.Repository>().getUser())
    }
}

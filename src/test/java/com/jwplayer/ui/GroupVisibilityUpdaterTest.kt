package com.jwplayer.ui

import android.app.Application
import com.jwplayer.pub.api.UiGroup
import com.jwplayer.ui.views.ControlsContainerView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupVisibilityUpdaterTest {

    @Test
    fun aGroupThatIsNotVisibleIsHidden() {
        val calls = mutableListOf<String>()
        val overlay = Proxy.newProxyInstance(
            ControlsComponent::class.java.classLoader,
            arrayOf(ControlsComponent::class.java)
        ) { _, method, _ ->
            calls.add(method.name)
            if (method.name == "isHidden") false else null
        }
        val state = UiGroupViewMap(ControlsContainerView(RuntimeEnvironment.getApplication()), HashMap<Any, Any>(), null, null)
        state.groupViews[UiGroup.OVERLAY] = overlay
        state.visibleGroups = HashSet<Any>()

        GroupVisibilityUpdater.updateGroupVisibility(state, UiGroup.OVERLAY)

        assertEquals(listOf("hide"), calls)
    }
}

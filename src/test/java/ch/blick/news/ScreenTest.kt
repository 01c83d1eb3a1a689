package ch.blick.news

import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A test that runs the app's screens as the start command ([AppLauncher]) runs them: under native graphics, with the
 * Application created on its first use; after each test the app's Koin graph and the backend stand-in stop.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class ScreenTest {

    @After
    fun stopAppAndBackend() = AppLauncher.stopAppAndBackend()
}

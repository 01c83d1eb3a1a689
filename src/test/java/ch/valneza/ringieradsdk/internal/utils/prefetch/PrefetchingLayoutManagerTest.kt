package ch.valneza.ringieradsdk.internal.utils.prefetch

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The ad SDK's prefetching layout managers, as the RecyclerView asks them for adjacent prefetch positions while the
 * list scrolls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefetchingLayoutManagerTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    private val registry = RecyclerView.LayoutManager.LayoutPrefetchRegistry { _, _ -> }

    @Test
    fun aLinearListScrollingDownIsAskedForPrefetchPositionsWithoutCrashing() {
        val layoutManager = object : PrefetchingLinearLayoutManager(context) {}

        layoutManager.collectAdjacentPrefetchPositions(0, 40, RecyclerView.State(), registry)
    }

    @Test
    fun aGridScrollingDownIsAskedForPrefetchPositionsWithoutCrashing() {
        val layoutManager = object : PrefetchingGridLayoutManager(context, 2) {}

        layoutManager.collectAdjacentPrefetchPositions(0, 40, RecyclerView.State(), registry)
    }
}

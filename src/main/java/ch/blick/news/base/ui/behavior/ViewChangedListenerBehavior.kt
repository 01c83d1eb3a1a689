package ch.blick.news.base.ui.behavior

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.reflect.KClass

/**
 * Makes the view depend on every sibling of the given class and passes that sibling to onChange
 * whenever it moves or changes size. The view itself is never changed.
 */
class ViewChangedListenerBehavior(
    private val dependencyClass: KClass<out View>,
    private val onChange: (View) -> Unit,
) : CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependencyClass.isInstance(dependency)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        onChange(dependency)
        return false
    }
}

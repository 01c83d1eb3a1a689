/*
 * Fragment base meant to sit inside another fragment. Its lazily created Koin scope is linked to
 * the parent fragment's scope whenever that parent implements AndroidScopeComponent.
 */
package ch.blick.news.base.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.createFragmentScope
import org.koin.core.scope.Scope

open class ScopeNestedFragment : Fragment(), AndroidScopeComponent {

    override val scope: Scope by lazy {
        val fragmentScope = createFragmentScope()
        val parentScopeHost = parentFragment as? AndroidScopeComponent
        if (parentScopeHost != null) {
            parentScopeHost.scope?.let {
                fragmentScope.linkTo(it) // link fragment scope to parent scope
            }
        }
        fragmentScope
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the lazy scope, with its link to the parent, to exist once the view is created.
        scope ?: error("Required value was null.")
    }
}

/*
 * Bottom-sheet base giving each instance its own Koin fragment scope. The scope is built lazily on
 * first read. When the parent fragment is also a scope component, the scope is linked to the
 * parent's, so lookups can fall back to the parent's definitions.
 */
package ch.blick.news.base.ui

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.createFragmentScope
import org.koin.core.scope.Scope

open class ScopeBottomSheetDialogFragment : BottomSheetDialogFragment(), AndroidScopeComponent {

    override val scope: Scope by lazy {
        val fragmentScope = createFragmentScope()
        val parentScopeHost = (parentFragment as? AndroidScopeComponent)
        if (parentScopeHost != null) {
            parentScopeHost.scope?.let {
                fragmentScope.linkTo(it) // link dialog scope to parent scope
            }
        }
        fragmentScope
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading scope here runs the lazy block once the view exists.
        scope ?: error("Required value was null.")
    }
}

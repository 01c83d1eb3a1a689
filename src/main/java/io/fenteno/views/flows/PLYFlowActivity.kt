/*
 * Hosts a flow presentation full screen. newIntent packs the presentation and transition type into
 * the Intent, and onCreate reads them back, lays the window out edge to edge and adds a
 * PLYFlowParentFragment to the flow container. With no presentation the activity logs an error and
 * finishes at once.
 */
package io.fenteno.views.flows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import io.fenteno.R
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentation
import io.fenteno.views.flows.fragments.PLYFlowParentFragment
import io.fenteno.views.presentation.models.PLYTransitionType

class PLYFlowActivity: AppCompatActivity() {

    companion object {
        fun newIntent(
            context: Context,
            presentation: PLYPresentation,
            transitionType: PLYTransitionType,
        ): Intent {
            return Intent(context, PLYFlowActivity::class.java).apply {
                putExtra("presentation", presentation)
                // The cast selects the Parcelable overload of putExtra, matching
                // getParcelableExtra in onCreate; the keys in both places must stay identical.
                putExtra("transitionType", transitionType as Parcelable)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars with no layout limits lets the flow fill the whole
        // screen, under the status and navigation bars included.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        setContentView(R.layout.ply_flow_activity)

        val presentation = intent.getParcelableExtra<PLYPresentation>("presentation")
        val transitionType = intent.getParcelableExtra<PLYTransitionType>("transitionType")

        if (presentation == null) {
            PLYLogger.e("Presentation provided to PLYFlowActivity is null. Finishing the activity.")
            finish()
            return
        }

        // On recreation the fragment manager restores the existing fragment itself, so adding only
        // on a fresh start avoids a second parent fragment. A missing transition type falls back
        // to FULLSCREEN.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            this.let { activity ->
                fragmentTransaction.add(
                    R.id.flow_fragment_container,
                    PLYFlowParentFragment.newInstance(
                        presentation = presentation,
                        transitionType = transitionType ?: PLYTransitionType.FULLSCREEN,
                    )
                )

                fragmentTransaction.commit()
            }
        }
    }
}

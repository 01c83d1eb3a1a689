/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance stores an
 * integer actionType plus an untyped target and payload, and onClick casts both to the types that
 * actionType expects. It then passes them, with the clicked view, to a static handler or runs a
 * short inline action. The three constructor values must agree, because a mismatched target or
 * payload only fails, with a ClassCastException, when the view is clicked. Most cases forward to a
 * static method on a handler class, while cases 4 to 10 and 21 do their work inline.
 */
package app.click

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton

import androidx.fragment.app.FragmentActivity

import ch.blick.news.tallelin.ui.content.ui.MediaItemsAdapter
import ch.blick.news.news.article.ui.ArticleFragment
import ch.blick.news.news.ui.snackbar.SnackbarAction
import ch.blick.news.topic.ui.TopicFragment
import ch.blick.news.topic.ui.header.TopicHeaderView
import ch.valneza.ringieradsdk.databinding.GalviLinSdkItemDebugRecyclerBinding
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.external.viewholder.DebugInfoViewHolder
import ch.valneza.ringieradsdk.internal.interstitial.InterstitialAdAdapter
import ch.valneza.ringieradsdk.internal.ui.DebugInfoBottomSheetDialog
import ch.valneza.ringieradsdk.internal.utils.debug.GalviLinDebugManagerImpl

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.lansano.otpublishers.headless.Internal.syncnotif.b_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.r_2
import com.lansano.otpublishers.headless.UI.adapter.l_2
import com.lansano.otpublishers.headless.UI.adapter.n_2
import com.lansano.otpublishers.headless.UI.adapter.s_2
import com.lansano.otpublishers.headless.UI.adapter.t_2
import com.lansano.otpublishers.headless.UI.fragment.o

import io.fenteno.models.PLYSubscriptionData
import io.fenteno.views.subscriptions.PLYSubscriptionsFragment
import io.fenteno.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment
import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment

import java.lang.ref.WeakReference

import kotlin.jvm.functions.Function1

import org.json.JSONObject

import tv.teads.sdk.core.components.player.EndScreen
import tv.teads.sdk.utils.browser.BrowserActivity

/** Click listener that dispatches to one of several handlers, chosen by [actionType], passing [target] and [payload]. */
class ClickRouter(
    @JvmField val actionType: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {
    /**
     * Every value outside 0 to 22, negative ones included, falls through to the else branch, so an
     * unexpected code is handled as the BrowserActivity action rather than rejected.
     */
    override fun onClick(view: View) {
        when (actionType) {
            // Cases 0 and 2 take the same SnackbarAction payload type but call different fragment
            // classes, so only actionType decides which fragment handles it.
            0 -> TopicFragment.onSnackbarAction((target as TopicFragment), (payload as SnackbarAction), view)
            1 -> TopicHeaderView.onSubscriptionIconClick((target as TopicHeaderView), (payload as TopicHeaderView.SubscriptionIcon), view)
            2 -> ArticleFragment.onSnackbarAction((target as ArticleFragment), (payload as SnackbarAction), view)
            3 -> DebugInfoViewHolder.onClick((target as GalviLinSdkItemDebugRecyclerBinding), (payload as DebugInfoViewHolder), view)
            4 -> {
                // Cases 4 and 5 run identical steps on two different target classes: b(3) on the
                // payload Snackbar, then the target's a flag is written only while it is still
                // false.
                val notification = target as com.lansano.otpublishers.headless.Internal.syncnotif.a_2
                (payload as Snackbar).b(3)
                if (!notification.a) {
                    notification.a = true
                }
            }
            5 -> {
                val notification = target as b_2
                (payload as Snackbar).b(3)
                if (!notification.a) {
                    notification.a = true
                }
            }
            6 -> {
                val adapter = target as com.lansano.otpublishers.headless.UI.adapter.c_2
                val json = payload as JSONObject
                // The adapter's configuration, the clicked JSON object and adapter.h are placed in
                // the new fragment's fields before it is shown, while the Bundle holds only one
                // string.
                val configuration: OTConfiguration = adapter.a
                val fragment = com.lansano.otpublishers.headless.UI.fragment.e_2()
                val bundle = Bundle()
                // The Bundle's single entry uses the same string that is later passed as the
                // fragment tag, so the argument and the tag match.
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                fragment.arguments = bundle
                fragment.C = configuration
                fragment.G = json
                fragment.x = adapter.h
                if (!fragment.isAdded) {
                    // adapter.i_2 must be a FragmentActivity, because any other object throws
                    // ClassCastException here instead of skipping the fragment.
                    val supportFragmentManager = (adapter.i_2 as FragmentActivity).supportFragmentManager
                    val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                    transaction.n(fragment)
                    fragment.a1(transaction, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                }
            }
            7 -> {
                val adapter = target as l_2
                val holder = payload as l_2.a_2
                // This keeps single selection: the button stored in adapter.d is unchecked,
                // holder.b is checked and stored in its place, and on the first click d is null so
                // nothing is unchecked.
                val checkedButton: CompoundButton? = adapter.d
                if (checkedButton != null) {
                    checkedButton.isChecked = false
                }
                // Example: after clicks on A and then B, A is cleared by B's click; clicking A
                // twice unchecks and rechecks the same button, so it ends checked.
                holder.b.isChecked = true
                adapter.d = holder.b
            }
            8 -> {
                val holder = target as n_2.a_2
                val item = payload as com.lansano.otpublishers.headless.UI.DataModels.i
                // Cases 8 to 10 differ only in holder class and in which function-typed field they
                // invoke; each passes the item's a value to that function.
                holder.e.invoke(item.a)
            }
            9 -> {
                val holder = target as s_2.a_2
                val item = payload as com.lansano.otpublishers.headless.UI.DataModels.i
                holder.f.invoke(item.a)
            }
            10 -> {
                val holder = target as t_2.a_2
                val item = payload as com.lansano.otpublishers.headless.UI.DataModels.i
                holder.e.invoke(item.a)
            }
            11 -> {
                com.lansano.otpublishers.headless.UI.fragment.b_2.j1((target as com.lansano.otpublishers.headless.UI.fragment.b_2), (payload as r_2), view)
            }
            12 -> com.lansano.otpublishers.headless.UI.fragment.i.i1((target as com.lansano.otpublishers.headless.UI.fragment.i), (payload as com.lansano.otpublishers.headless.databinding.f), view)
            13 -> o.m1((target as o), (payload as com.lansano.otpublishers.headless.databinding.h), view)
            // Cases 14 and 19 pass the WeakReference itself, not its referent, so the handler
            // receives a reference whose object may already be cleared.
            14 -> InterstitialAdAdapter.onDebugInfoClick((target as WeakReference<*>), (payload as DebugInfoBottomSheetDialog), view)
            15 -> PLYSubscriptionsFragment.Adapter.c((target as PLYSubscriptionsFragment.Adapter), (payload as PLYSubscriptionData), view)
            16 -> {
                PLYSubscriptionCancellationTvFragment.ReasonAdapter.c((target as PLYSubscriptionCancellationTvFragment.ReasonAdapter), (payload as PLYSubscriptionCancellationTvFragment.HolderReason), view)
            }
            17 -> {
                // Here target is the ButtonItem and payload the DetailAdapter, which is the
                // opposite arrangement from cases 15, 16 and 18, where the adapter is the target.
                PLYSubscriptionDetailTvFragment.DetailAdapter.c((target as PLYSubscriptionDetailTvFragment.ButtonItem), (payload as PLYSubscriptionDetailTvFragment.DetailAdapter), view)
            }
            18 -> PLYSubscriptionsTvFragment.Adapter.c((target as PLYSubscriptionsTvFragment.Adapter), (payload as PLYSubscriptionData), view)
            19 -> GalviLinDebugManagerImpl.onDebugButtonClick((target as WeakReference<*>), (payload as GalviLinBannerDebugInfo), view)
            // The target is a function object that is passed through unchanged together with the
            // view holder.
            20 -> MediaItemsAdapter.MediaItemViewHolder.handleCancelClick((target as Function1<*, Unit>), (payload as MediaItemsAdapter.MediaItemViewHolder), view)
            21 -> {
                val bar: BaseTransientBottomBar<*> = target as Snackbar
                val listener = payload as View.OnClickListener
                // The wrapped listener runs before b(1) is called on the Snackbar, so an exception
                // thrown by the listener means b(1) is never reached.
                listener.onClick(view)
                bar.b(1)
            }
            22 -> {
                EndScreen.d((target as EndScreen.EndscreenActionListener), (payload as EndScreen), view)
            }
            else -> {
                // Any unlisted actionType reaches this line, so target must be a BrowserActivity
                // and payload an ImageButton, or the casts throw.
                BrowserActivity.N((target as BrowserActivity), (payload as ImageButton), view)
            }
        }
    }
}

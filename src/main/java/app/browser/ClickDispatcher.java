/*
 * Routes each view click to one of many screen, player, dialog or consent handlers, chosen by the
 * integer kind fixed at construction. The target is cast to whatever type the chosen case expects,
 * so kind and target must be paired correctly or the first click throws ClassCastException. Most
 * cases pass the target and the clicked view to a static handler on the target's class. A few
 * cases do the work inline: they reset player track selection, open a settings sub-list by row,
 * switch a date picker's input mode, or store a vendor consent toggle and emit an event for it.
 * Any kind outside 0 to 28, negatives included, falls to the default end-screen handler.
 */
package app.browser;

import android.graphics.Color;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Util;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.b_2;
import androidx.media3.ui.d_2;
import androidx.media3.ui.e_2;
import androidx.media3.ui.f;
import androidx.media3.ui.h;
import androidx.media3.ui.j_2;

import ch.blick.news.abtesting.ui.experiment.list.ListExperimentsFragment;
import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewFragment;
import ch.blick.news.debug.ui.DebugFragment;
import ch.blick.news.news.commenting.ui.CommentingFragment;
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsView;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListView;
import ch.blick.news.news.menu.ui.MenuFragment;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment;
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageFragment;
import ch.blick.news.settings.ui.main.SettingsMainFragment;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsFragment;
import ch.blick.news.topic.ui.followed.TopicFollowedFragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.h0_2;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.j0_2;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.k_2;
import com.lansano.otpublishers.headless.UI.fragment.m_2;
import com.lansano.otpublishers.headless.UI.fragment.n_2;

import io.fenteno.views.subscriptions.PLYSubscriptionDetailFragment;
import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment;

import tv.teads.sdk.core.components.AssetComponent;
import tv.teads.sdk.core.components.player.EndScreen;

/**
 * Click listener shared by many screens; {@code kind} selects which target handles the click.
 */
public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Picks the case in onClick; values 0 to 28 have their own cases and every other value goes to
     * the default branch.
     */
    public final int kind;

    /**
     * Receiver of the click; its runtime type must match the cast in the case for kind, and a
     * mismatch only surfaces when a click arrives, not at construction.
     */
    public final Object target;

    /**
     * Stores both values without checking them; note the order is target first, then kind.
     */
    public ClickDispatcher(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        int code = kind;

        Object obj = target;

        // Every case ends in return, so no case falls through into the next one.
        switch (code) {
            // Cases 0 to 7 hand the fragment and the clicked view to a static handler and leave
            // all behaviour to that class.
            case 0:
                InAppBrowserWebViewFragment.forwardToolbarClick(
                        (InAppBrowserWebViewFragment) obj,
                        view);
                return;

            case 1:
                MenuFragment.onProfileClickListener(
                        (MenuFragment) obj,
                        view);
                return;

            case 2:
                CommentingFragment.retryClickHandler(
                        (CommentingFragment) obj,
                        view);
                return;

            case 3:
                SettingsMainFragment.dispatchLoginBannerClick(
                        (SettingsMainFragment) obj,
                        view);
                return;

            case 4:
                SettingsPushNotificationsFragment.handleViewClick(
                        (SettingsPushNotificationsFragment) obj,
                        view);
                return;

            case 5:
                TopicFollowedFragment.forwardNavigationClick(
                        (TopicFollowedFragment) obj,
                        view);
                return;

            case 6:
                DebugFragment.onDebugActionClicked(
                        (DebugFragment) obj,
                        view);
                return;

            case 7:
                ChangeSubscriptionFragment.handleNavigationClick(
                        (ChangeSubscriptionFragment) obj,
                        view);
                return;

            case 8:
                // Only the control view is passed here; the clicked view is not used in this case.
                PlayerControlView.a(
                        (PlayerControlView) obj);
                return;

            case 9: {
                // The reset runs only when c1 is non-null and reports command 29 as available;
                // otherwise the click does nothing.
                b_2 audio = (b_2) obj;
                PlayerControlView playerView = audio.c;
                Player playerAudioReference = playerView.c1;
                if (playerAudioReference != null
                        && playerAudioReference.isCommandAvailable(29)) {
                    TrackSelectionParameters params = playerView.c1.getTrackSelectionParameters();
                    Player playerAudioReference2 = playerView.c1;
                    int sdkInt = Util.a;
                    // Clears manual overrides for track type 1 and enables that type again, so
                    // selection for it falls back to the player's default choice.
                    playerAudioReference2.setTrackSelectionParameters(params
                            .buildUpon()
                            .clearOverridesOfType(1)
                            .setTrackTypeDisabled(1, false)
                            .build());
                    f playerView0 = playerView.f;
                    java.lang.String audios = playerView.getResources().getString(2131952008);
                    // Stores the looked-up string in index 1 of f.b and then dismisses k; both
                    // happen only after the reset has been applied.
                    playerView0.b[1] = audios;
                    playerView.k.dismiss();
                }
                return;
            }

            case 10: {
                e_2 settingsAdapter = (e_2) obj;
                PlayerControlView playerView = settingsAdapter.d;
                // Row position picks the next step: 0 passes adapter g to e(), 1 passes adapter i,
                // both along with z, and any other position, including RecyclerView.NO_POSITION
                // (-1) for a detached holder, just dismisses k.
                int pos = settingsAdapter.getBindingAdapterPosition();
                View previousSettingsView = playerView.z;
                if (pos == 0) {
                    d_2 speedAdapter = playerView.g;
                    playerView.e(speedAdapter, previousSettingsView);
                }
                else if (pos == 1) {
                    b_2 audioAdapter = playerView.i;
                    playerView.e(audioAdapter, previousSettingsView);
                }
                else {
                    playerView.k.dismiss();
                }
                return;
            }

            case 11: {
                PlayerControlView playerView = ((h) obj).c;
                Player playerAudioReference = playerView.c1;
                // Uses the same guard as case 9, but clears overrides for track type 3 and sets
                // the ignored text selection flags to -3 before dismissing k.
                if (playerAudioReference != null
                        && playerAudioReference.isCommandAvailable(29)) {
                    TrackSelectionParameters params = playerView.c1.getTrackSelectionParameters();
                    playerView.c1.setTrackSelectionParameters(params
                            .buildUpon()
                            .clearOverridesOfType(3)
                            .setIgnoredTextSelectionFlags(-3)
                            .build());
                    playerView.k.dismiss();
                }
                return;
            }

            case 12:
                j_2 viewHolder = (j_2) obj;
                // g() runs on every click before the id check; a view whose id matches neither
                // constant starts neither q nor r.
                viewHolder.g();
                if (view.getId() == 2131428217) {
                    viewHolder.q.start();
                }
                else if (view.getId() == 2131428216) {
                    viewHolder.r.start();
                }
                return;

            case 13:
                BlickPlusOfferPageFragment.handleRetryClick(
                        (BlickPlusOfferPageFragment) obj,
                        view);
                return;

            case 14:
                MaterialDatePicker picker = (MaterialDatePicker) obj;
                // Before the switch, Q's enabled state is refreshed from e1() on the object
                // returned by c1(), and O is toggled.
                picker.Q.setEnabled(picker.c1().e1());
                picker.O.toggle();
                // Flips D: 1 becomes 0 and any other value, including 0, becomes 1, so repeated
                // clicks alternate between the two modes.
                int mode = picker.D == 1 ? 0 : 1;
                picker.D = mode;
                // g1(O) and f1() are called only after D already holds the new value.
                picker.g1(picker.O);
                picker.f1();
                return;

            case 15:
                ((h0_2) obj).d();
                return;

            case 16:
                ((j0_2) obj).M0();
                return;

            case 17:
                ((k_2) obj).M0();
                return;

            case 18:
                com.lansano.otpublishers.headless.UI.fragment.d_2 fragObj = (com.lansano.otpublishers.headless.UI.fragment.d_2) obj;
                // The switch's checked state is stored as the consent for id F under the "general"
                // group before any restyling or event sending.
                fragObj.z.updateVendorConsent("general", fragObj.F, fragObj.B.isChecked());
                // When checked, styling is left to d1; when unchecked, track and thumb tints come
                // from the colour strings L and K if set, else from colour resources, and
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                if (fragObj.B.isChecked()) {
                    fragObj.d1(fragObj.B);
                } else {
                    if (fragObj.L != null) {
                        fragObj.B.getTrackDrawable().setTint(Color.parseColor(fragObj.L));
                    } else {
                        fragObj.B.getTrackDrawable().setTint(fragObj.y.getColor(2131099962));
                    }
                    fragObj.B.getThumbDrawable().setTint(fragObj.K != null ? Color.parseColor(fragObj.K) : fragObj.y.getColor(2131099768));
                }
                // The event built with code 15 carries the VendorCustomId read from A, 1 for
                // checked or 0 for unchecked, and the "general" group.
                String name = fragObj.A.optString("VendorCustomId");
                int isConsented = fragObj.B.isChecked() ? 1 : 0;
                com.lansano.otpublishers.headless.Internal.Event.b_2 constEvent = new com.lansano.otpublishers.headless.Internal.Event.b_2(15);
                constEvent.b = name;
                constEvent.c = isConsented;
                constEvent.e = "general";
                com.lansano.otpublishers.headless.Internal.Event.a_2 eventList = fragObj.S;
                // With no listener in S the event is dropped and only an error is logged; the
                // consent stored above is kept either way.
                if (eventList != null) {
                    eventList.a(constEvent);
                } else {
                    OTLogger.c("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                return;

            case 19:
                ((m_2) obj).M0();
                return;

            case 20:
                // M0 runs first, then listener B, if set, receives the value 6.
                n_2 nObj = (n_2) obj;
                nObj.M0();
                com.lansano.otpublishers.headless.UI.a_2 actionListener = nObj.B;
                if (actionListener != null) {
                    actionListener.a(6);
                }
                return;

            case 21:
                ListExperimentsFragment.onBackClickListener(
                        (ListExperimentsFragment) obj,
                        view);
                return;

            case 22:
                PLYSubscriptionDetailFragment.Q0(
                        (PLYSubscriptionDetailFragment) obj,
                        view);
                return;

            case 23:
                PLYSubscriptionsFragment.P0(
                        (PLYSubscriptionsFragment) obj,
                        view);
                return;

            case 24:
                PLYSubscriptionCancellationTvFragment.J0(
                        (PLYSubscriptionCancellationTvFragment) obj,
                        view);
                return;

            case 25:
                TrackingDebugViewDetailsView.handleBackClick(
                        (TrackingDebugViewDetailsView) obj,
                        view);
                return;

            case 26:
                qg.b_2 sheetDialog = (qg.b_2) obj;
                // Cancels the dialog only when i and j are both true and it is showing; otherwise
                // the click is ignored.
                if (sheetDialog.i && sheetDialog.isShowing() && sheetDialog.j) {
                    sheetDialog.cancel();
                }
                return;

            case 27:
                TrackingDebugViewListView.handleCloseClick(
                        (TrackingDebugViewListView) obj,
                        view);
                return;

            case 28:
                AssetComponent.a(
                        (AssetComponent) obj,
                        view);
                return;

            // Reached for 29 and every other unlisted kind, so a wrong kind paired with an
            // unrelated target fails here with ClassCastException.
            default:
                EndScreen.c(
                        (EndScreen.EndscreenActionListener) obj,
                        view);
                return;
        }
    }
}

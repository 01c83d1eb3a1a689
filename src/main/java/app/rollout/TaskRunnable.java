/*
 * Defers a single call so that it can be posted as a Runnable. The constructor stores a kind
 * selector, a target and an argument. run() switches on the kind, casts target and argument to the
 * types that branch expects, and forwards them to one method or constructor-free call. Kinds 0
 * through 28 each have their own branch, and any other value, negatives included, falls through to
 * the audio sink branch. Because the casts happen only inside run(), a kind paired with objects of
 * the wrong types surfaces there as a ClassCastException rather than at construction.
 */
package app.rollout;

import android.graphics.Bitmap;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;
import androidx.viewpager2.widget.ViewPager2;

import ch.dordario.apgconnect.APGSDKManager;
import ch.dordario.apgconnect.location.LocationManager;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsView;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.jwplayer.pub.api.events.AdClickEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.longtailvideo.jwplayer.player.n_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerContext;

import queue.TransportQueue;
import transport.TransportImpl;

/**
 * Runs one of several posted actions, selected by kind, on a target with an argument.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(): values 0 to 28 map to a named case, and every other int reaches
     * default.
     */
    public final int kind;
    /**
     * Cast by run() to the type its branch needs, so whoever builds the instance must pair it with
     * the matching kind.
     */
    public final Object target;
    /**
     * In most branches this is the value handed over, but in kinds 23 and 24 it is the object
     * whose method is called, with target passed in.
     */
    public final Object argument;

    /**
     * Nothing is checked here; the fields are final, so one instance always performs the same
     * single action each time it runs.
     */
    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                final UserMetadata userMetadata = (UserMetadata) target;
                final List rolloutState = (List) argument;

                // The list is handed to a call reached through the metadata object's own fields,
                // together with another of its fields.
                userMetadata.a.i(userMetadata.c, rolloutState);
                break;
            case 1:
                final com.longtailvideo.jwplayer.player.c_2 jwPlayerConfig = (com.longtailvideo.jwplayer.player.c_2) target;
                final List cues = (List) argument;
                final SubtitleView subtitleView = jwPlayerConfig.h_2;
                // With no subtitle view attached, the cues are dropped rather than kept for later.
                if(subtitleView != null) {
                    subtitleView.setCues(cues);
                }
                break;
            case 2:
                final n_2 jwCuePublicInfoPayload = (n_2) target;
                final List activeCues = (List) argument;
                // The increment runs before c(activeCues), so any read of n during that call
                // already sees the new value.
                jwCuePublicInfoPayload.n++;
                jwCuePublicInfoPayload.c(activeCues);
                break;
            case 3:
                final APGSDKManager apgsdkManager = (APGSDKManager) target;
                final APGSDKManager.IManagerRunnable apgsdkRunnable = (APGSDKManager.IManagerRunnable) argument;
                // Target and argument are both given to a static helper on the manager class, with
                // the manager first.
                APGSDKManager.a(apgsdkManager, apgsdkRunnable);
                break;
            case 4:
                final CydeVoControlsView view = (CydeVoControlsView) target;
                final ImageView imageView = (ImageView) argument;
                CydeVoControlsView.applyToImageView(view, imageView);
                break;
            case 5:
                final Location location = (Location) target;
                final LocationManager locationManager = (LocationManager) argument;
                // Unlike most branches, target here is the value (a Location) and argument is the
                // manager it goes to.
                LocationManager.l(location, locationManager);
                break;
            case 6:
                final ArticleContentTabsView tabsView = (ArticleContentTabsView) target;
                final ViewPager2 pager = (ViewPager2) argument;
                // The pager is handed to a static helper together with the tabs view.
                ArticleContentTabsView.bindViewPager(tabsView, pager);
                break;
            case 7:
                final TransportQueue uploader = (TransportQueue) target;
                final CountDownLatch latch = (CountDownLatch) argument;
                try {
                    // The transport is read from the queue at run time, not when the runnable is
                    // created.
                    Transport transport = uploader.transport;
                    final Priority priority = Priority.HIGHEST;
                    // Only a TransportImpl exposes the transport context this call needs; any
                    // other Transport is just logged.
                    if (transport instanceof TransportImpl) {
                        // The context is derived with Priority.HIGHEST and passed, along with 1,
                        // to the runtime obtained from TransportRuntime.a().
                        TransportContext context = ((TransportImpl) transport).transportContext.e(priority);
                        TransportRuntime.a().d.a(context, 1);
                    } else {
                        String tag = "TRuntime.".concat("ForcedSender");
                        // Level 5 is Log.WARN, so the message is written only when warnings are
                        // loggable for the tag TRuntime.ForcedSender.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception e) {
                    // No Op, swallow
                }
                // Counted down after the try block, so a thread waiting on the latch is released
                // whether the send went ahead, logged a type mismatch or threw.
                latch.countDown();
                break;
            case 8:
                // Kinds 8 to 16 all target the same controller type and differ only in the event
                // class and the method it goes to.
                final com.longtailvideo.jwplayer.vast.a.d_2 completeController = (com.longtailvideo.jwplayer.vast.a.d_2) target;
                final AdCompleteEvent completeEvent = (AdCompleteEvent) argument;
                // The complete event goes to H.
                completeController.H(completeEvent);
                break;
            case 9:
                final com.longtailvideo.jwplayer.vast.a.d_2 skippedController = (com.longtailvideo.jwplayer.vast.a.d_2) target;
                final AdSkippedEvent skippedEvent = (AdSkippedEvent) argument;
                // The skipped event goes to i0.
                skippedController.i0(skippedEvent);
                break;
            case 10:
                final com.longtailvideo.jwplayer.vast.a.d_2 clickController = (com.longtailvideo.jwplayer.vast.a.d_2) target;
                final AdClickEvent clickEvent = (AdClickEvent) argument;
                // The click event goes to Z.
                clickController.Z(clickEvent);
                break;
            case 11:
                final com.longtailvideo.jwplayer.vast.a.d_2 timeController = (com.longtailvideo.jwplayer.vast.a.d_2) target;
                final AdTimeEvent timeEvent = (AdTimeEvent) argument;
                // The time event goes to k0.
                timeController.k0(timeEvent);
                break;
            case 12:
                final com.longtailvideo.jwplayer.vast.a.d_2 muteController = (com.longtailvideo.jwplayer.vast.a.d_2) target;
                final MuteEvent muteEvent = (MuteEvent) argument;
                // The mute event goes to Y.
                muteController.Y(muteEvent);
                break;
            case 13:
                final com.longtailvideo.jwplayer.vast.a.d_2 volumeController = (com.longtailvideo.jwplayer.vast.a.d_2) target;
                final VolumeEvent volumeEvent = (VolumeEvent) argument;
                // The volume event goes to l.
                volumeController.l(volumeEvent);
                break;
            case 14:
                final com.longtailvideo.jwplayer.vast.a.d_2 pauseController = (com.longtailvideo.jwplayer.vast.a.d_2) target;
                final AdPauseEvent pauseEvent = (AdPauseEvent) argument;
                // The pause event goes to I.
                pauseController.I(pauseEvent);
                break;
            case 15:
                final com.longtailvideo.jwplayer.vast.a.d_2 playController = (com.longtailvideo.jwplayer.vast.a.d_2) target;
                final AdPlayEvent playEvent = (AdPlayEvent) argument;
                // The play event goes to J.
                playController.J(playEvent);
                break;
            case 16:
                final com.longtailvideo.jwplayer.vast.a.d_2 fullScreenController = (com.longtailvideo.jwplayer.vast.a.d_2) target;
                final FullscreenEvent fullscreenEvent = (FullscreenEvent) argument;
                // The fullscreen event goes to r.
                fullScreenController.r(fullscreenEvent);
                break;
            case 17:
                final CancellableContinuation cont = ((CancellableContinuation) target);
                final HandlerContext dispatcher = ((HandlerContext) argument);
                // The continuation is target and the dispatcher is argument; both go to a static
                // HandlerContext helper in that order.
                HandlerContext.D0(cont, dispatcher);
                break;
            case 18:
                // Kinds 18 to 22 each forward one player event value to a static
                // YouTubePlayerBridge helper, with the bridge as the first parameter.
                final YouTubePlayerBridge playbackQualityChangeBridge = (YouTubePlayerBridge) target;
                final PlayerConstants.PlaybackQuality playbackQuality = (PlayerConstants.PlaybackQuality) argument;
                YouTubePlayerBridge.d(playbackQualityChangeBridge, playbackQuality);
                break;
            case 19:
                final YouTubePlayerBridge playbackRateChangeBridge = (YouTubePlayerBridge) target;
                final PlayerConstants.PlaybackRate playbackRate = (PlayerConstants.PlaybackRate) argument;
                YouTubePlayerBridge.j(playbackRateChangeBridge, playbackRate);
                break;
            case 20:
                final YouTubePlayerBridge currentTimeChangeBridge = (YouTubePlayerBridge) target;
                // The current time arrives as a String and is passed on unparsed.
                final String currentTime = (String) argument;
                YouTubePlayerBridge.c(currentTimeChangeBridge, currentTime);
                break;
            case 21:
                final YouTubePlayerBridge errorChangeBridge = (YouTubePlayerBridge) target;
                final PlayerConstants.PlayerError error = (PlayerConstants.PlayerError) argument;
                YouTubePlayerBridge.e(errorChangeBridge, error);
                break;
            case 22:
                final YouTubePlayerBridge playerStateChangeBridge = (YouTubePlayerBridge) target;
                final PlayerConstants.PlayerState playerState = (PlayerConstants.PlayerState) argument;
                YouTubePlayerBridge.i(playerStateChangeBridge, playerState);
                break;
            case 23:
                final com.jwplayer.a.h castSessionController = (com.jwplayer.a.h) target;
                final com.longtailvideo.jwplayer.f.d.b_2 setupHandler = (com.longtailvideo.jwplayer.f.d.b_2) argument;
                // The string is the name under which the object is exposed to script, so it has to
                // match what the calling script uses.
                setupHandler.addJavascriptInterface(castSessionController,"NativeCastPlugin");
                break;
            case 24:
                final com.jwplayer.a.i castPlayer = (com.jwplayer.a.i) target;
                final com.longtailvideo.jwplayer.f.d.b_2 setupHandler2 = (com.longtailvideo.jwplayer.f.d.b_2) argument;
                // Same registration as kind 23, but with the cast player under a different
                // interface name.
                setupHandler2.addJavascriptInterface(castPlayer,"NativeCastProvider");
                break;
            case 25:
                final PlayerView playerView = (PlayerView) target;
                final Bitmap bitmap = (Bitmap) argument;
                // The bitmap is handed to a static PlayerView helper rather than set on the view
                // directly.
                PlayerView.b(playerView, bitmap);
                break;
            case 26:
                final ViewTransition vt = (ViewTransition) target;
                final View[] view1 = (View[]) argument;
                ViewTransition.a(vt, view1);
                break;
            case 27:
                final DispatchQueue dispatchQueue = ((DispatchQueue) target);
                final Runnable runnable = ((Runnable) argument);
                // The stored Runnable is not run here; it goes to DispatchQueue's static helper
                // together with the queue.
                DispatchQueue.a(dispatchQueue, runnable);
                break;
            case 28:
                final AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                final String audioTrackUnderrunMessage = (String) argument;
                // The message string is passed through the dispatcher's static helper unchanged.
                AudioRendererEventListener.EventDispatcher.l(eventDispatcher, audioTrackUnderrunMessage);
                break;
            default:
                // Reached by any kind outside 0 to 28, so an unexpected kind ends here, and a
                // non-null target or argument of another type throws ClassCastException.
                final AudioSink.Listener listener = ((AudioSink.Listener) target);
                final AudioSink.AudioTrackConfig eventTime = ((AudioSink.AudioTrackConfig) argument);
                DefaultAudioSink.b(listener, eventTime);
                break;
        }
    }
}

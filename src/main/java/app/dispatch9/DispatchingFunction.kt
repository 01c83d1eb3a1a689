/*
 * Packs many unrelated one-argument callbacks into a single Function1 type. Each instance captures
 * a target and an integer id at construction, and invoke uses the id to choose a static helper,
 * casting target and argument to the types that helper takes. The id never changes after
 * construction, so an instance always routes to the same branch, and invoke returns whatever that
 * helper returns. Ids 0 through 28 have their own branches; every other value falls through to the
 * branch taking a Context and a Module.
 */
package app.dispatch9

import android.content.Context
import android.view.View
import ch.blick.news.authentication.blu.usecase.SetUserSessionCookieToWebViewUseCase
import ch.blick.news.seldato.data.texttrack.datasource.TextTrackRemoteDataSource
import ch.blick.news.news.blu.controller.heromodule.HeroModuleController
import ch.blick.news.news.blu.controller.teaser.toi.commercial.TeaserToiCommercialController
import ch.blick.news.news.blu.controller.teaser.toi.middle.TeaserToiMiddleController
import ch.blick.news.news.blu.controller.teaser.toiVideo.TeaserToiVideoController
import ch.blick.news.news.blu.controller.topList.TopListController
import ch.blick.news.news.data.page.remote.PageRemoteDataSource
import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistRemoteDataSource
import ch.blick.news.sport.ui.liveEvent.xSmall.hockey.SportLiveEventXSmallHockeyView
import ch.blick.news.sport.ui.liveEvent.xSmall.soccer.SportLiveEventXSmallSoccerView
import ch.blick.news.ui.onboarding.location.OnboardingLocationFragment
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiCommercialModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiMiddleModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiVideoModel
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaViewModel
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenView
import ch.blick.news.widgets.widgets.melsato.ui.MelsaToView
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesView
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesViewModel
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleViewModel
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel
import ch.valneza.ringieradsdk.external.models.GalviLinConfigCompletion
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProviderImpl
import dev.whyoleg.cryptography.providers.jdk.algorithms.JdkAesCbc
import dev.whyoleg.cryptography.providers.jdk.algorithms.JdkAesCtr
import dev.whyoleg.cryptography.providers.jdk.algorithms.JdkAesEcb
import dev.whyoleg.cryptography.providers.jdk.algorithms.JdkAesGcm
import dev.whyoleg.cryptography.providers.jdk.algorithms.JdkHmac
import io.fenteno.managers.PLYCampaignManager
import io.fenteno.models.PLYCampaign
import io.fenteno.models.PLYSubscriptionData
import io.fenteno.models.PLYTrigger
import io.fenteno.views.subscriptions.PLYSubscriptionsFragment
import io.fenteno.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment
import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.crypto.SecretKey
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import okhttp3.Cookie
import org.koin.android.ext.koin.c
import org.koin.core.module.Module

/**
 * Forwards its argument, together with the captured target, to the callback selected by [id].
 */
class DispatchingFunction(@JvmField val target: Any?, @JvmField val id: Int) : Function1<Any?, Any?> {
    /**
     * Each cast is to a nullable type, so a null target or argument passes through to the helper,
     * while a non-null value of the wrong type throws ClassCastException before any call. Example:
     * DispatchingFunction(source, 5).invoke(flow) calls
     * PageRemoteDataSource.handleFlowable(source, flow).
     */
    override fun invoke(arg: Any?): Any? {
        val id = this.id
        val target = this.target
        // Ids 0 to 28 are listed explicitly; any other id, negatives included, reaches the else
        // branch, which casts target to Context and arg to Module.
        return when (id) {
            // Ids 0 to 4 share one shape, the algorithm object as target and a SecretKey as
            // argument, so only the id tells them apart at a call site.
            0 -> JdkAesCbc.b(target as JdkAesCbc?, arg as SecretKey?)
            1 -> JdkAesCtr.b(target as JdkAesCtr?, arg as SecretKey?)
            2 -> JdkAesEcb.b(target as JdkAesEcb?, arg as SecretKey?)
            3 -> JdkAesGcm.b(target as JdkAesGcm?, arg as SecretKey?)
            4 -> JdkHmac.b(target as JdkHmac?, arg as SecretKey?)
            // Ids 5, 18 and 20 pass a Flowable to a remote data source's handleFlowable.
            5 -> PageRemoteDataSource.handleFlowable(target as PageRemoteDataSource?, arg as Flowable<*>?)
            // Ids 6, 12, 15, 21 and 23 pass a Boolean to a view; a null Boolean reaches the helper
            // unchanged.
            6 -> SportLiveEventXSmallHockeyView.getInteractionDisposable(target as SportLiveEventXSmallHockeyView?, arg as Boolean?)
            // The target need not be an instance of the class whose method runs: here it is a
            // PLYTrigger, in 14, 16 and 25 it is a view model, and in 27 and 28 an error or
            // completion object. The constructor must receive a target of the type its id expects.
            7 -> PLYCampaignManager.a(target as PLYTrigger?, arg as PLYCampaign?)
            8 -> PLYSubscriptionsFragment.U0(target as PLYSubscriptionsFragment?, arg as PLYSubscriptionData?)
            // Ids 9 and 10 cast to Pair without checking element types, which are erased, so a
            // mismatch surfaces only inside the helper.
            9 -> PLYSubscriptionCancellationTvFragment.M0(target as PLYSubscriptionCancellationTvFragment?, arg as Pair<*, *>?)
            10 -> PLYSubscriptionDetailTvFragment.R0(target as PLYSubscriptionDetailTvFragment?, arg as Pair<*, *>?)
            11 -> TeaserToiCommercialController.bindModel(target as TeaserToiCommercialController?, arg as TeaserToiCommercialModel?)
            12 -> SportLiveEventXSmallSoccerView.getInteractionDisposable(target as SportLiveEventXSmallSoccerView?, arg as Boolean?)
            13 -> TeaserToiMiddleController.bindModel(target as TeaserToiMiddleController?, arg as TeaserToiMiddleModel?)
            14 -> TeaserToiMiddleController.onError(target as TeaserToiMiddleViewModel?, arg as Throwable?)
            15 -> SportRelatedEntitiesView.onVisibilityChanged(target as SportRelatedEntitiesView?, arg as Boolean?)
            16 -> SportRelatedEntitiesView.onViewClicked(target as SportRelatedEntitiesViewModel?, arg as View?)
            17 -> TypeReference.a(target as TypeReference?, arg as KTypeProjection?)
            18 -> TextTrackRemoteDataSource.handleFlowable(target as TextTrackRemoteDataSource?, arg as Flowable<*>?)
            19 -> TeaserToiVideoController.bindModel(target as TeaserToiVideoController?, arg as TeaserToiVideoModel?)
            20 -> VideoPlaylistRemoteDataSource.handleFlowable(target as VideoPlaylistRemoteDataSource?, arg as Flowable<*>?)
            21 -> FormHearkenView.onStateChanged(target as FormHearkenView?, arg as Boolean?)
            22 -> SetUserSessionCookieToWebViewUseCase.setCookie(target as SetUserSessionCookieToWebViewUseCase?, arg as Cookie?)
            23 -> MelsaToView.onStateChanged(target as MelsaToView?, arg as Boolean?)
            24 -> HeroModuleController.onButtonClicked(target as HeroModuleController?, arg as HeroModuleButtonCtaViewModel?)
            25 -> TopListController.onSubscribe(target as TopListViewModel?, arg as Disposable?)
            26 -> OnboardingLocationFragment.onViewClicked(target as OnboardingLocationFragment?, arg as View?)
            // Here the captured target is the Throwable and the argument is the listener to
            // notify; id 28 likewise captures the completion and receives the listener as the
            // argument.
            27 -> TagManagerConfigProviderImpl.notifyError(target as Throwable?, arg as TagManagerConfigProvider.OnConfigReadyListener?)
            28 -> TagManagerConfigProviderImpl.notifyConfigReady(target as GalviLinConfigCompletion?,
                arg as TagManagerConfigProvider.OnConfigReadyListener?)
            else -> c(target as Context?, arg as Module?)
        }
    }
}

/*
 * Kotlin one-argument function that carries no target object, only a type number, and routes each
 * value to a static mapping. The mappings span the teaser, embedded content and commercial teaser
 * controllers, authentication, a Koin module and serialization builders, so one class serves
 * several unrelated streams. Instances are also passed into the dispatchers of
 * DispatchingFunction, which cast them back from the shared Kotlin function type.
 */
package app.teaser;

import ch.blick.news.authentication.Authenticator;
import ch.blick.news.base.ui.webview.WebViewEvent;
import ch.blick.news.news.blu.controller.embeddedContent.EmbeddedContentController;
import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.news.blu.controller.teaser.toi.commercial.TeaserToiCommercialController;
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiCommercialModel;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentEvent;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel;
import ch.blick.news.widgets.widgets.elrevan.di.ElreVanModuleKt;
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialClickEvent;
import ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialViewModel;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiClickEvent;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel;

import dev.whyoleg.cryptography.serialization.asn1.modules.AlgorithmIdentifierSerializer;

import io.fenteno.network.PLYJsonProvider;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;

// Stateless Function1 whose type selects the static mapping to apply.
public final class TeaserToiMapper implements Function1 {
    /**
     * The only state. Because it is final and nothing else is stored, an instance with a given
     * number behaves the same on every call and can be reused across streams.
     */
    public final int type;

    public TeaserToiMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts the argument to the type its target takes, so a value of another class
        // throws ClassCastException. A null passes every cast and reaches the target as it is.
        switch (this.type) {
            case 0:
                return TeaserToiController.getModelOf((TeaserToiViewModel) obj);
            case 1:
                return TeaserToiController.createImpressionEvent((String) obj);
            case 2:
                return TeaserToiController.onWidgetsInserted((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 3:
                return TeaserToiController.mapModelList((List) obj);
            case 4:
                return TeaserToiController.getIdOf((TeaserToiViewModel) obj);
            case 5:
                return TeaserToiController.isDetachedEvent((AttachStateChangedEvent) obj);
            case 6:
                return TeaserToiController.extractViewModelFromEvent((AttachStateChangedEvent) obj);
            case 7:
                return TeaserToiController.getVideoIdOf((TeaserToiViewModel) obj);
            case 8:
                return TeaserToiController.extractClickModel((TeaserToiClickEvent) obj);
            case 9:
                // Types 9 to 12 are not teaser mappings. Type 9 passes a Koin module to
                // ElreVanModuleKt.install, 10 and 11 hand builder objects to the imported
                // serializer and provider classes, and 12 takes a Throwable for Authenticator.
                return ElreVanModuleKt.install((org.koin.core.module.Module) obj);
            case 10:
                return AlgorithmIdentifierSerializer.b((ClassSerialDescriptorBuilder) obj);
            case 11:
                return PLYJsonProvider.a((JsonBuilder) obj);
            case 12:
                return Authenticator.logLogoutFailureFor((Throwable) obj);
            case 13:
                return EmbeddedContentController.onWidgetsInserted((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 14:
                return EmbeddedContentController.mapRedirectToLink((EmbeddedContentEvent.Redirect) obj);
            case 15:
                return EmbeddedContentController.mapNavigateToLink((WebViewEvent.Navigate) obj);
            case 16:
                return EmbeddedContentController.getModelText((EmbeddedContentViewModel) obj);
            case 17:
                return EmbeddedContentController.mapEmbeddedWebView((EmbeddedContentEvent.WebView) obj);
            // From 18 on, every case calls TeaserToiCommercialController. Cases 21 to 23 take the
            // same argument types as cases 1, 5 and 6.
            case 18:
                return TeaserToiCommercialController.isAutoPlayable((TeaserToiCommercialModel) obj);
            case 19:
                return TeaserToiCommercialController.hasPlayableUrl((TeaserToiCommercialViewModel) obj);
            case 20:
                return TeaserToiCommercialController.getVideoId((TeaserToiCommercialViewModel) obj);
            case 21:
                return TeaserToiCommercialController.createImpressionEvent((String) obj);
            case 22:
                return TeaserToiCommercialController.isDetachedEvent((AttachStateChangedEvent) obj);
            case 23:
                return TeaserToiCommercialController.extractViewModelFromEvent((AttachStateChangedEvent) obj);
            case 24:
                return TeaserToiCommercialController.releaseViewModelAction((TeaserToiCommercialViewModel) obj);
            case 25:
                return TeaserToiCommercialController.extractClickModelPublic((TeaserToiCommercialClickEvent) obj);
            case 26:
                return TeaserToiCommercialController.checkHasVideo((TeaserToiCommercialModel) obj);
            case 27:
                return TeaserToiCommercialController.stopViewModelAction((TeaserToiCommercialViewModel) obj);
            case 28:
                return TeaserToiCommercialController.getIdOf((TeaserToiCommercialViewModel) obj);
            // Reached by any number above 28 or below 0. It expects a TeaserToiCommercialViewModel
            // and is the commercial counterpart of case 0.
            default:
                return TeaserToiCommercialController.getModelOf((TeaserToiCommercialViewModel) obj);
        }
    }
}

/*
 * Turns a single integer kind into a Kotlin Function1 that forwards its argument to one of thirty
 * static helpers, ranging from widget controllers and view models to time and JSON serialization
 * helpers. Unlike the sibling actions it holds no target object: the only state is the kind, and
 * the argument given to invoke is itself cast to the type that kind expects. A caller must
 * therefore pass an argument matching its kind. A wrong type throws ClassCastException at the
 * cast, while null passes every cast unchanged.
 */
package app.widgets;

import ch.blick.news.news.blu.controller.expandableText.ExpandableTextController;
import ch.blick.news.news.blu.controller.formHearken.FormHearkenController;
import ch.blick.news.news.blu.controller.teaser.toi.middle.TeaserToiMiddleController;
import ch.blick.news.news.blu.controller.teaser.toiVideo.TeaserToiVideoController;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiMiddleModel;
import ch.blick.news.widgets.widgets.expandabletext.event.ExpandableTextLinkClickEvent;
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanViewModel;
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenEvent;
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenViewModel;
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesViewModel;
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleEvent;
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleViewModel;
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoClickEvent;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.time.InstantKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

/**
 * With no captured state beyond the final kind, one instance per kind can serve any number of
 * invocations.
 */
public final class EventCallbackDispatcher implements Function1 {
    public final int kind;

    public EventCallbackDispatcher(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds group by receiver: 0 and 1 go to ElreVanViewModel, 3 to 13 to
        // TeaserToiMiddleController, 15 to 20 to InstantKt, 21 and 22 to serialization classes, 23
        // to 27 to FormHearkenController, and 28 plus the default to TeaserToiVideoController.
        switch (this.kind) {
            case 0:
                return ElreVanViewModel.e((ElreVanViewModel.CompletelyVisibleItemIndexes) obj);
            case 1:
                return ElreVanViewModel.d((ElreVanViewModel.CompletelyVisibleItemIndexes) obj);
            case 2:
                return ExpandableTextController.b((ExpandableTextLinkClickEvent) obj);
            // Within this group the argument type varies by kind: the view model for 3, 4, 5, 7
            // and 8, the model for 6 and 10, a click event for 9, a String for 11, an insertion
            // event for 12 and a List for 13.
            case 3:
                return TeaserToiMiddleController.s((TeaserToiMiddleViewModel) obj);
            case 4:
                return TeaserToiMiddleController.H((TeaserToiMiddleViewModel) obj);
            case 5:
                return TeaserToiMiddleController.d((TeaserToiMiddleViewModel) obj);
            case 6:
                return TeaserToiMiddleController.B((TeaserToiMiddleModel) obj);
            case 7:
                return TeaserToiMiddleController.b((TeaserToiMiddleViewModel) obj);
            case 8:
                return TeaserToiMiddleController.K((TeaserToiMiddleViewModel) obj);
            case 9:
                return TeaserToiMiddleController.I((TeaserToiMiddleEvent.Click) obj);
            case 10:
                return TeaserToiMiddleController.n((TeaserToiMiddleModel) obj);
            case 11:
                return TeaserToiMiddleController.E((String) obj);
            case 12:
                return TeaserToiMiddleController.J((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 13:
                return TeaserToiMiddleController.r((List) obj);
            case 14:
                return SportRelatedEntitiesViewModel.k((Boolean) obj);
            // Kinds 15 to 20 each take a single Character and call a different InstantKt helper,
            // b, e, c, a, f and d in that order.
            case 15:
                return InstantKt.b((Character) obj);
            case 16:
                return InstantKt.e((Character) obj);
            case 17:
                return InstantKt.c((Character) obj);
            case 18:
                return InstantKt.a((Character) obj);
            case 19:
                return InstantKt.f((Character) obj);
            case 20:
                return InstantKt.d((Character) obj);
            case 21:
                return JsonElementSerializer.b((ClassSerialDescriptorBuilder) obj);
            // The Map.Entry cast checks only the entry itself, not its key or value types, since
            // generic parameters are erased at runtime.
            case 22:
                return JsonObject.a((Map.Entry) obj);
            case 23:
                return FormHearkenController.y((FormHearkenEvent.LoginClick) obj);
            case 24:
                return FormHearkenController.v((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 25:
                return FormHearkenController.z((FormHearkenViewModel) obj);
            case 26:
                return FormHearkenController.n((FormHearkenEvent.Redirect) obj);
            // Kind 27 expects Unit, which has one instance, so the argument carries nothing beyond
            // the call itself.
            case 27:
                return FormHearkenController.g((Unit) obj);
            case 28:
                return TeaserToiVideoController.x((TeaserToiVideoClickEvent) obj);
            // Kind 29, and any value outside 0 to 28, casts the argument to String and passes it
            // to TeaserToiVideoController.y.
            default:
                return TeaserToiVideoController.y((String) obj);
        }
    }
}

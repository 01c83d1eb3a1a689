/*
 * Bundles many unrelated callbacks into one class that implements eight callback interfaces, each
 * instance bound to a target object and a selector number fixed at construction. When a callback
 * method is called, it usually switches on selector, casts target to the type that branch expects
 * and forwards target and arguments to a static helper elsewhere. Two branches of apply(Object)
 * and the node visitor do their work inline: one rewrites event-store tables, one groups cursor
 * rows into the target map, and one appends node text to a StringBuilder. g, onInitFinished, h and
 * test ignore selector and depend only on target's type.
 */
package app.ui.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dispatch3.DispatchFunction;
import app.dispatch9.DispatchingFunction;
import app.melsato.MelsaToEventHandler;
import app.user.UpdateUserCallback;

import ch.blick.news.authentication.blu.usecase.SetUserSessionCookieToWebViewUseCase;
import ch.blick.news.authentication.blu.usecase.UpdateUserUseCase;
import ch.blick.news.news.blu.controller.melsaTo.MelsaToController;
import ch.blick.news.news.blu.controller.textBox.TextBoxController;
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselViewModel;
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenView;
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenViewModel;
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManagerImpl;

import com.appnexus.opensdk.InitListener;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import emitter.ResultCallback;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import controller.ControllerRequest;
import formhearken.FormHearkenRequest;
import eventstore.EventMetadata2;
import eventstore.EventStoreCallback;

import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public final class DispatchingCallback implements Function, BiFunction, Consumer, InitListener, EventStoreCallback, NodeVisitor, SingleOnSubscribe, Predicate {
    /**
     * Picks the branch inside each interface method, and the same value means different things per
     * method: 5 routes apply(Object) to redirectCaster but sends accept to its default branch.
     */
    public final int selector;
    /**
     * Passed to the chosen helper. Its runtime type must match the cast of the branch that runs,
     * otherwise a ClassCastException is thrown when the callback fires, not at construction.
     */
    public final Object target;

    public DispatchingCallback(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object apply(Object m1, Object m2) {
        // Only 2 and 3 need a VisibleItemsHandler target; every other value, including 0 and 1,
        // takes the default and needs a DispatchFunction.
        return switch (selector) {
            case 2 -> SportMatchCarouselViewModel.invokeBiBooleanStatic((VisibleItemsHandler) target, m1, m2);
            case 3 -> SportMatchCarouselViewModel.invokeActionTypeBi((VisibleItemsHandler) target, m1, m2);
            default -> MelsaToController.invokeBiFunctionStatic((DispatchFunction) target, m1, m2);
        };
    }

    @Override
    public Object apply(Object o) {
        // Values not listed, such as 2 or 26, fall through to mapCreditLink with a
        // ControllerRequest target.
        return switch (selector) {
            case 0 -> SportMatchCarouselView.invokeMapper((ControllerRequest) target, o);
            case 1 -> SportMatchCarouselViewModel.invokeIntegerFn((ControllerRequest) target, o);
            case 5 -> FormHearkenViewModel.redirectCaster((FormHearkenRequest) target, o);
            case 10 -> {
                // Takes an open SQLiteDatabase as input and yields null, so the caller gets no
                // value back; the work is the two statements that follow.
                SQLiteDatabase db = (SQLiteDatabase) o;
                Encoding encoding = SQLiteEventStore.f;
                SQLiteEventStore store = (SQLiteEventStore) target;
                // getClass() throws NullPointerException on a null target before either statement
                // runs.
                store.getClass();
                // Removes every row of log_event_dropped, since there is no WHERE clause, before
                // the state row is stamped.
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                // The value of store.b.a() is concatenated into the SQL text and written to every
                // row of global_log_event_state.
                db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute();
                yield null;
            }
            case 11 -> {
                // Fills the target map in place and yields null; the caller reads the grouped
                // result from the map it supplied.
                HashMap<Long, Set<EventMetadata2>> hashMap = (HashMap<Long, Set<EventMetadata2>>) target;
                Cursor cursor = (Cursor) o;
                Encoding encoding = SQLiteEventStore.f;
                // Reads from the cursor's current position to its end; an empty cursor leaves the
                // map unchanged.
                while (cursor.moveToNext()) {
                    long key = cursor.getLong(0);
                    Set<EventMetadata2> set = hashMap.get(key);
                    // Column 0 is the grouping key, and a set is created the first time a key
                    // appears. Example: rows (7,a,x), (7,b,y), (9,c,z) give key 7 with two entries
                    // and key 9 with one.
                    if (set == null) {
                        set = new HashSet<>();
                        hashMap.put(key, set);
                    }
                    set.add(new EventMetadata2(cursor.getString(1), cursor.getString(2)));
                }
                yield null;
            }
            case 13 -> SetUserSessionCookieToWebViewUseCase.invokeCompletableAdapter((DispatchingFunction) target, o);
            case 14 -> SetUserSessionCookieToWebViewUseCase.invokeCompletableAdapterLambda((ControllerRequest) target, o);
            case 16 -> UpdateUserUseCase.applySingleFunction((UpdateUserCallback) target, o);
            case 18 -> MelsaToController.invokeStringFunctionStatic((ControllerRequest) target, o);
            case 19 -> MelsaToController.invokeListMapperStatic((ControllerRequest) target, o);
            case 20 -> MelsaToController.invokeStringMapperStatic((ControllerRequest) target, o);
            case 24 -> MelsaToController.invokeLinkMapperStatic((ControllerRequest) target, o);
            case 27 -> TextBoxController.mapToLinkValue((ControllerRequest) target, o);
            default -> TextBoxController.mapCreditLink((ControllerRequest) target, o);
        };
    }

    @Override
    public void accept(Object data) {
        // Unlisted selectors reach the default branch, which needs a MelsaToEventHandler target.
        switch (selector) {
            case 4 -> FormHearkenView.forwardConsumeA((DispatchingFunction) target, data);
            case 6 -> FormHearkenViewModel.cookiesActionConsumer((FormHearkenRequest) target, data);
            case 7 -> FormHearkenViewModel.loadFinishedConsumer((FormHearkenRequest) target, data);
            case 8 -> FormHearkenViewModel.redirectConsumer((FormHearkenRequest) target, data);
            case 17 -> UpdateUserUseCase.consumeUpdateResult((UpdateUserCallback) target, data);
            case 21 -> MelsaToController.invokeConsumerSixStatic((MelsaToEventHandler) target, data);
            case 23 -> MelsaToController.invokeConsumerOneStatic((ControllerRequest) target, data);
            case 25 -> MelsaToController.invokeConsumerElevenPublic((MelsaToEventHandler) target, data);
            default -> MelsaToController.invokeConsumerTwelvePublic((MelsaToEventHandler) target, data);
        }
    }

    @Override
    public void g(ResultCallback callback) {
        // Ignores selector; the target must be a SetUserSessionCookieToWebViewUseCase, which
        // receives the callback unchanged.
        SetUserSessionCookieToWebViewUseCase.emitSessionCookie((SetUserSessionCookieToWebViewUseCase) target, callback);
    }

    @Override
    public void onInitFinished(boolean success) {
        // Ignores selector and forwards the success flag as is to the InitializerManagerImpl
        // target.
        InitializerManagerImpl.onXandrInitResult((InitializerManagerImpl) target, success);
    }

    @Override
    public void h(Node node, int i) {
        // The target StringBuilder is only appended to, never cleared, so visiting more nodes
        // keeps adding to the same text.
        StringBuilder accum = (StringBuilder) target;
        List list = Element.g;

        // Only data, comment and CDATA nodes contribute, each through its I() value; elements and
        // other node types add nothing.
        if (node instanceof DataNode) {
            DataNode data = (DataNode) node;
            accum.append(data.I());
        } else if (node instanceof Comment) {
            Comment comment = (Comment) node;
            accum.append(comment.I());
        } else if (node instanceof CDataNode) {
            CDataNode cDataNode = (CDataNode) node;
            accum.append(cDataNode.I());
        }
    }

    @Override
    public boolean test(Object o) {
        // Ignores selector; every test goes to testFunction with a ControllerRequest target.
        return TextBoxController.testFunction((ControllerRequest) target, o);
    }
}

/*
 * A single adapter that implements many unrelated callback interfaces and forwards each call to
 * one target object. The target's expected type depends on which interface method is called. The
 * arity value chooses what apply does. The other methods each assume a fixed target type: Action
 * for accept, BooleanSupplier for test, TreeTypeAdapter for e, BaseTransientBottomBar for f, and
 * e_2 for the Session callbacks. A target of the wrong type fails with ClassCastException only
 * when the method is called, not when the adapter is built.
 */
package app.gms;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.internal.zaj;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

import com.jwplayer.ui.state.a_2;
import com.jwplayer.ui.viewmodel.e_2;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Function6;
import io.reactivex.functions.Function7;
import io.reactivex.functions.Function8;
import io.reactivex.functions.Function9;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MultiCallbackAdapter implements zaj, OnApplyWindowInsetsListener, SessionManagerListener, JsonSerializationContext, JsonDeserializationContext, Consumer, Function, Predicate {

    /**
     * Read only by apply, where it selects that method's behaviour.
     */
    public final int arity;
    /**
     * The callback object; each method casts it to the type it needs.
     */
    public final Object target;

    public MultiCallbackAdapter(Object reference, int type) {
        this.arity = type;
        this.target = reference;
    }

    @Override
    public void a(Session session, int i3) {
    }

    @Override
    public void accept(Object t) throws Exception {
        ((Action) target).run();
    }

    // Types 5 to 12 unpack an array into a 2- to 9-argument function; any other type sorts a list.
    @Override
    public Object apply(Object message) throws Exception {
        switch (arity) {
            case 5: {
                // Every array case checks the length before calling the target. A wrong-sized
                // array throws IllegalArgumentException naming the expected and actual sizes. For
                // example, a 3-element array with arity 5 reports "Array of size 2 expected but
                // got 3".
                Object[] res = (Object[]) message;
                if (res.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + res.length);
                }
                return ((BiFunction) target).apply(res[0], res[1]);
            }
            case 6: {
                Object[] res = (Object[]) message;
                if (res.length != 3) {
                    throw new IllegalArgumentException("Array of size 3 expected but got " + res.length);
                }
                return ((Function3) target).apply(res[0], res[1], res[2]);
            }
            case 7: {
                Object[] res = (Object[]) message;
                if (res.length != 4) {
                    throw new IllegalArgumentException("Array of size 4 expected but got " + res.length);
                }
                return ((Function4) target).apply(res[0], res[1], res[2], res[3]);
            }
            case 8: {
                Object[] res = (Object[]) message;
                if (res.length != 5) {
                    throw new IllegalArgumentException("Array of size 5 expected but got " + res.length);
                }
                return ((Function5) target).apply(res[0], res[1], res[2], res[3], res[4]);
            }
            case 9: {
                Object[] res = (Object[]) message;
                if (res.length != 6) {
                    throw new IllegalArgumentException("Array of size 6 expected but got " + res.length);
                }
                return ((Function6) target).apply(res[0], res[1], res[2], res[3], res[4], res[5]);
            }
            case 10: {
                Object[] res = (Object[]) message;
                if (res.length != 7) {
                    throw new IllegalArgumentException("Array of size 7 expected but got " + res.length);
                }
                return ((Function7) target).apply(res[0], res[1], res[2], res[3], res[4], res[5], res[6]);
            }
            case 11: {
                Object[] res = (Object[]) message;
                if (res.length != 8) {
                    throw new IllegalArgumentException("Array of size 8 expected but got " + res.length);
                }
                return ((Function8) target).apply(res[0], res[1], res[2], res[3], res[4], res[5], res[6], res[7]);
            }
            case 12: {
                Object[] res = (Object[]) message;
                if (res.length != 9) {
                    throw new IllegalArgumentException("Array of size 9 expected but got " + res.length);
                }
                return ((Function9) target).apply(res[0], res[1], res[2], res[3], res[4], res[5], res[6], res[7], res[8]);
            }
            default: {
                // Sorts the given list in place, using the target as the Comparator, and returns
                // that same list object. Every arity outside 5 to 12, including negative values,
                // ends up here.
                List list = (List) message;
                Collections.sort(list, (Comparator) target);
                return list;
            }
        }
    }

    @Override
    public void b(Session session, String console) {
        // Takes the cast device's field d, or null when there is no device, and publishes it to g
        // before setting h to CONNECTING.
        e_2 castingMenuViewModel = (e_2) target;
        String routeId = null;
        CastDevice castDevice = ((CastSession) session).j();
        if (castDevice != null) {
            routeId = castDevice.d;
        }
        castingMenuViewModel.g.o(routeId);
        castingMenuViewModel.h.o(a_2.CONNECTING);
    }

    @Override
    public void c(Session session, int p4) {
        e_2 castingMenuViewModel = (e_2) target;
        castingMenuViewModel.h.o(a_2.DISCONNECTED);
        castingMenuViewModel.g.o(null);
        castingMenuViewModel.h.o(a_2.DISCONNECTED);
    }

    @Override
    public void d(Session session, int p4) {
        e_2 castingMenuViewModel = (e_2) target;
        // Sets h to ERROR, clears g, and then sets h to DISCONNECTED, so DISCONNECTED is the last
        // value h receives.
        castingMenuViewModel.h.o(a_2.ERROR);
        castingMenuViewModel.g.o(null);
        castingMenuViewModel.h.o(a_2.DISCONNECTED);
    }

    @Override
    public Object e(JsonElement route, Type historyKey) {
        // Deserialization context: converts the element through the adapter's c, with the Type
        // wrapped in a TypeToken.
        return ((TreeTypeAdapter) target).c.b(route, TypeToken.get(historyKey));
    }

    @Override
    public WindowInsetsCompat f(View panelView, WindowInsetsCompat accessibilityController) {
        // Copies three inset values from a(), b() and c() into the bar's m, n and o, then calls
        // f(). It returns the same insets object it received.
        BaseTransientBottomBar transientBottomBar = (BaseTransientBottomBar) target;
        transientBottomBar.m = accessibilityController.a();
        transientBottomBar.n = accessibilityController.b();
        transientBottomBar.o = accessibilityController.c();
        transientBottomBar.f();
        return accessibilityController;
    }

    @Override
    public void g(Session session) {
        // Same steps as b(): the device's d, or null, goes to g, and then h becomes CONNECTING.
        e_2 castingMenuViewModel = (e_2) target;
        String routeId = null;
        CastDevice castDevice = ((CastSession) session).j();
        if (castDevice != null) {
            routeId = castDevice.d;
        }
        castingMenuViewModel.g.o(routeId);
        castingMenuViewModel.h.o(a_2.CONNECTING);
    }

    @Override
    public void k(Session session, String route) {
        // Same steps as b(), except that h ends as CONNECTED.
        e_2 castingMenuViewModel = (e_2) target;
        String routeId = null;
        CastDevice castDevice = ((CastSession) session).j();
        if (castDevice != null) {
            routeId = castDevice.d;
        }
        castingMenuViewModel.g.o(routeId);
        castingMenuViewModel.h.o(a_2.CONNECTED);
    }

    @Override
    public void m(Session session, boolean extras) {
        // Same as k(): the device's d, or null, goes to g and h becomes CONNECTED. The extras flag
        // is ignored.
        e_2 castingMenuViewModel = (e_2) target;
        String routeId = null;
        CastDevice castDevice = ((CastSession) session).j();
        if (castDevice != null) {
            routeId = castDevice.d;
        }
        castingMenuViewModel.g.o(routeId);
        castingMenuViewModel.h.o(a_2.CONNECTED);
    }

    @Override
    public void n(Session session, int p4) {
        // Same sequence as d(): h gets ERROR, g is cleared, and then h gets DISCONNECTED.
        e_2 castingMenuViewModel = (e_2) target;
        castingMenuViewModel.h.o(a_2.ERROR);
        castingMenuViewModel.g.o(null);
        castingMenuViewModel.h.o(a_2.DISCONNECTED);
    }

    @Override
    public void o(Session session) {
    }

    @Override
    public boolean test(Object o) throws Exception {
        // When used as a Predicate, returns true exactly when the target supplier yields false.
        // The tested item is ignored.
        return !((BooleanSupplier) target).getAsBoolean();
    }
}

/*
 * Drives a PlaylistView and its two adapters, h and i, from observed values, with kind choosing
 * one of nine branches. Kinds 0 and 2 set the view's visibility from two Booleans. Kind 3 and the
 * default load lists, 4 stores an Integer on h and recomputes h.k, 6 stores a flag on h, and 7
 * sets o and the header text. Kinds 1 and 5 drive the fullscreen next-up view, and 5 registers the
 * observers that feed it. Several branches read o and write h.k, so the order in which kinds fire
 * changes what h shows.
 */
package app.ui.bindings;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;
import com.jwplayer.ui.views.PlaylistView;

import java.util.List;

public final class PlaylistViewObserver implements Observer {
    public final int kind;
    public final PlaylistView playlistView;

    public PlaylistViewObserver(PlaylistView playlistView2, int i) {
        this.kind = i;
        this.playlistView = playlistView2;
    }

    @Override
    public final void onChanged(Object obj) {
        PlaylistFullscreenNextUpView playlistFullscreenNextUpView;
        boolean z;
        int i = this.kind;
        // i2 is never reassigned and is used only as the click listener's kind in case 5. z2 and
        // z3 start at the defaults used for null Booleans, false and true.
        int i2 = 0;
        boolean z2 = false;
        boolean z3 = true;
        PlaylistView playlistView2 = this.playlistView;
        // i3 starts as gone (8) and switches to visible (0) only when a branch's condition holds.
        int i3 = 8;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null incoming value counts as true; when the gate is open, visibility follows
                // a.a.e(), with null counting as false.
                Boolean bool2 = (Boolean) playlistView2.a.a.e();
                if (bool2 != null) {
                    z2 = bool2.booleanValue();
                }
                if (bool != null) {
                    z3 = bool.booleanValue();
                }
                if (z3) {
                    if (z2) {
                        i3 = 0;
                    }
                    playlistView2.setVisibility(i3);
                    return;
                }
                playlistView2.setVisibility(8);
                return;
            case 1:
                Boolean bool3 = (Boolean) obj;
                PlaylistFullscreenNextUpView playlistFullscreenNextUpView2 = playlistView2.l;
                // obj is unboxed directly. True passes a.j and a.B to the next-up view's k, and
                // false calls l().
                if (bool3.booleanValue()) {
                    com.jwplayer.ui.c.p_2 playlistViewModel2 = playlistView2.a;
                    playlistFullscreenNextUpView2.k(playlistViewModel2.j, playlistViewModel2.B);
                } else {
                    playlistFullscreenNextUpView2.l();
                }
                return;
            case 2:
                Boolean bool4 = (Boolean) obj;
                if (bool4 != null) {
                    z2 = bool4.booleanValue();
                }
                Boolean bool5 = (Boolean) playlistView2.a.b.e();
                if (bool5 != null) {
                    z3 = bool5.booleanValue();
                }
                // The view shows only when both values are true, with a null incoming value as
                // false and a null a.b.e() as true. Once shown, h is refreshed and d.e1 gets h.c()
                // only if h.f is set.
                if (z3 && z2) {
                    i3 = 0;
                }
                playlistView2.setVisibility(i3);
                if (!z3 || !z2) {
                    z2 = false;
                }
                playlistView2.setVisibility(z2 ? 0 : 8);
                if (z2) {
                    com.jwplayer.ui.views.a.c_2 playlistAdapter2 = playlistView2.h;
                    if (playlistAdapter2.f) {
                        playlistAdapter2.notifyDataSetChanged();
                        playlistView2.d.e1(playlistView2.h.c());
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // The list goes into h with the current o, and p is hidden as soon as any list
                // arrives, empty or not.
                playlistView2.h.d((List) obj, playlistView2.o);
                playlistView2.p.setVisibility(8);
                return;
            case 4:
                Integer num = (Integer) obj;
                com.jwplayer.ui.views.a.c_2 playlistAdapter3 = playlistView2.h;
                int intValue = num.intValue();
                // h.g takes the new value only while h.h is false, but h.k is recomputed either
                // way. h.k is true only when a.h holds a non-empty list and o is false, so three
                // items with o false gives true.
                if (!playlistAdapter3.h) {
                    playlistAdapter3.g = intValue;
                    playlistAdapter3.notifyDataSetChanged();
                }
                playlistView2.k();
                if (playlistView2.a.h.e() == null || ((List) playlistView2.a.h.e()).size() <= 0 || playlistView2.o) {
                    z = false;
                } else {
                    z = true;
                }
                com.jwplayer.ui.views.a.c_2 playlistAdapter4 = playlistView2.h;
                playlistAdapter4.k = z;
                playlistAdapter4.notifyDataSetChanged();
                return;
            case 5:
                Boolean bool6 = (Boolean) obj;
                PlaylistFullscreenNextUpView playlistFullscreenNextUpView3 = playlistView2.l;
                // bool6 must be non-null. It shows or hides c and is copied into field i of both
                // adapters.
                if (bool6.booleanValue()) {
                    i3 = 0;
                }
                playlistView2.c.setVisibility(i3);
                com.jwplayer.ui.views.a.c_2 playlistAdapter5 = playlistView2.h;
                playlistAdapter5.i = bool6;
                playlistAdapter5.notifyDataSetChanged();
                com.jwplayer.ui.views.a.c_2 playlistAdapter6 = playlistView2.i;
                playlistAdapter6.i = bool6;
                playlistAdapter6.notifyDataSetChanged();
                // Unless bool6 and o are both true, the next-up view is hidden, its title blanked,
                // l() called and its click listener removed.
                if (!bool6.booleanValue() || !playlistView2.o) {
                    playlistFullscreenNextUpView = playlistFullscreenNextUpView3;
                    playlistFullscreenNextUpView.setVisibility(8);
                    playlistFullscreenNextUpView.setTitle("");
                    playlistFullscreenNextUpView.l();
                    playlistFullscreenNextUpView.setOnClickListener(null);
                    return;
                }
                // Each of three sources gets n and then h with playlistView2.n. o_2 feeds the
                // title through kind 0, m feeds this class's kind 1, and n feeds the next-up text
                // through kind 1.
                playlistView2.a.o_2.n(playlistView2.n);
                playlistView2.a.o_2.h(playlistView2.n, new PlaylistFullscreenNextUpObserver(playlistFullscreenNextUpView3, 0));
                playlistView2.a.m.n(playlistView2.n);
                playlistView2.a.m.h(playlistView2.n, new PlaylistViewObserver(playlistView2, 1));
                playlistView2.a.n.n(playlistView2.n);
                playlistView2.a.n.h(playlistView2.n, new PlaylistFullscreenNextUpObserver(playlistFullscreenNextUpView3, 1));
                // The click listener gets kind i2, which is always 0 here.
                playlistFullscreenNextUpView3.setOnClickListener(new PlaylistClickListener(playlistView2, i2));
                playlistFullscreenNextUpView3.setVisibility(0);
                return;
            case 6:
                // Stored with no null check and no refresh, so h.j can become null.
                playlistView2.h.j = (Boolean) obj;
                return;
            case 7:
                Boolean bool7 = (Boolean) obj;
                TextView textView = playlistView2.m;
                if (bool7 != null) {
                    z2 = bool7.booleanValue();
                }
                // o is stored first, so the reload below and every later branch that reads o see
                // the new value. h.k is reset to false in both cases.
                playlistView2.o = z2;
                playlistView2.h.k = false;
                if (z2) {
                    // Gravity 17 centres the text in both cases. The true case also reloads h from
                    // a.h with o now true and hides p.
                    textView.setGravity(17);
                    textView.setText(playlistView2.s);
                    List list = (List) playlistView2.a.h.e();
                    playlistView2.h.d(list, playlistView2.o);
                    playlistView2.p.setVisibility(8);
                    return;
                }
                textView.setText(playlistView2.r);
                textView.setGravity(17);
                return;
            default:
                List list2 = (List) obj;
                // i always receives the list, while h receives it only when o is true. h.k ends
                // true only for a non-empty list with o false, so an empty list gives false; list2
                // must be non-null because size() is called on it.
                playlistView2.i.d(list2, playlistView2.o);
                boolean z4 = playlistView2.o;
                if (z4) {
                    playlistView2.h.d(list2, z4);
                }
                com.jwplayer.ui.views.a.c_2 playlistAdapter7 = playlistView2.h;
                if (list2.size() == 0 || playlistView2.o) {
                    z3 = false;
                }
                playlistAdapter7.k = z3;
                playlistView2.h.notifyDataSetChanged();
                return;
        }
    }
}

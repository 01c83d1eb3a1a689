/*
 * Handles clicks on a NextUpView through the m_2 held in its f field. Kind 0 passes FALSE to N0
 * and sets u to true. Any other kind calls p.a with the tag "nextup", index m, O0() and an item,
 * then hands m on, and finally passes FALSE to N0.
 */
package app.ui.bindings;

import android.view.View;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.ui.viewmodel.m_2;
import com.jwplayer.ui.views.NextUpView;

public final class NextUpClickListener implements View.OnClickListener {
    public final int kind;
    public final NextUpView nextUpView;

    public NextUpClickListener(NextUpView nextUpView2, int i) {
        this.kind = i;
        this.nextUpView = nextUpView2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        NextUpView nextUpView2 = this.nextUpView;
        switch (i) {
            case 0:
                m_2 nextUpViewModel = nextUpView2.f;
                nextUpViewModel.N0(Boolean.FALSE);
                nextUpViewModel.u = true;
                return;
            default:
                m_2 nextUpViewModel2 = nextUpView2.f;
                // The j branch needs w set and j non-empty; it passes j's item at m to o.U with n.
                // Otherwise the item comes from r at m and m goes to i.a, so m must be a valid
                // index in whichever list is used.
                if (!nextUpViewModel2.w || nextUpViewModel2.j.size() <= 0) {
                    nextUpViewModel2.p.a("nextup", nextUpViewModel2.m, nextUpViewModel2.O0(), (PlaylistItem) nextUpViewModel2.r.get(nextUpViewModel2.m), nextUpViewModel2.v);
                    nextUpViewModel2.i.a(nextUpViewModel2.m);
                } else {
                    PlaylistItem playlistItem2 = (PlaylistItem) nextUpViewModel2.j.get(nextUpViewModel2.m);
                    nextUpViewModel2.p.a("nextup", nextUpViewModel2.m, nextUpViewModel2.O0(), playlistItem2, nextUpViewModel2.v);
                    nextUpViewModel2.o.U(playlistItem2, nextUpViewModel2.m, nextUpViewModel2.n);
                }
                nextUpViewModel2.N0(Boolean.FALSE);
                return;
        }
    }
}

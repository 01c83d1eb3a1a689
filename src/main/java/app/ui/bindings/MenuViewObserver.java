/*
 * Applies Observer changes to a MenuView, with kind fixing which branch runs and how obj is cast.
 * Kinds 0 and 3 gate visibility on two Booleans, and 1 opens a submenu by UiGroup. Kind 2 rebuilds
 * the submenu list in I, stores the map in C and calls g(). Kinds 4 and 5 store values in A and B,
 * 6 calls e() on true, and any other kind rewires four children of an inner ConstraintLayout into
 * one of two arrangements before calling c(false).
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.ui.views.MenuView;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuViewObserver implements Observer {
    public final int kind;
    public final MenuView menuView;

    public MenuViewObserver(MenuView menuView2, int i) {
        this.kind = i;
        this.menuView = menuView2;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean z;
        int i = this.kind;
        boolean z4 = true;
        MenuView menuView2 = this.menuView;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null incoming value counts as true and only opens the gate; the shown state
                // then follows a.a.e(), with null counting as false.
                Boolean bool2 = (Boolean) menuView2.a.a.e();
                boolean booleanValue = bool2 != null ? bool2.booleanValue() : false;
                if (bool != null ? bool.booleanValue() : true) {
                    menuView2.setVisibility(booleanValue ? 0 : 8);
                    return;
                } else {
                    menuView2.setVisibility(8);
                    return;
                }
            case 1:
                UiGroup uiGroup = (UiGroup) obj;
                TextView textView = menuView2.n;
                // These are separate ifs, but a UiGroup value matches at most one of them. The
                // quality and playback cases mirror MenuClickListener kinds 1 and 2, while the
                // captions and audio track cases both call f().
                if (uiGroup == UiGroup.SETTINGS_QUALITY_SUBMENU) {
                    menuView2.d();
                    textView.setText(menuView2.H);
                    menuView2.b.N0(Boolean.TRUE);
                }
                if (uiGroup == UiGroup.SETTINGS_CAPTIONS_SUBMENU) {
                    menuView2.f();
                }
                if (uiGroup == UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU) {
                    menuView2.f();
                }
                if (uiGroup == UiGroup.SETTINGS_PLAYBACK_SUBMENU) {
                    menuView2.d();
                    textView.setText(menuView2.G);
                    menuView2.e.N0(Boolean.TRUE);
                    return;
                }
                return;
            case 2:
                HashMap hashMap = (HashMap) obj;
                ArrayList arrayList = menuView2.I;
                // Clearing first keeps repeated changes from piling up entries. The list always
                // ends with four entries in the order quality, captions, playback, audio tracks,
                // which differs from the order in which they are created.
                arrayList.clear();
                SubmenuEntry submenuEntry = new SubmenuEntry(UiGroup.SETTINGS_QUALITY_SUBMENU, menuView2.h);
                SubmenuEntry submenuEntry2 = new SubmenuEntry(UiGroup.SETTINGS_CAPTIONS_SUBMENU, menuView2.i);
                SubmenuEntry submenuEntry3 = new SubmenuEntry(UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU, menuView2.j);
                SubmenuEntry submenuEntry4 = new SubmenuEntry(UiGroup.SETTINGS_PLAYBACK_SUBMENU, menuView2.k);
                arrayList.add(submenuEntry);
                arrayList.add(submenuEntry2);
                arrayList.add(submenuEntry4);
                arrayList.add(submenuEntry3);
                menuView2.C = hashMap;
                menuView2.g();
                return;
            case 3:
                Boolean bool3 = (Boolean) obj;
                // Both values must be true to show the menu. A null incoming value counts as
                // false, and a null a.b.e() counts as true.
                if (bool3 != null) {
                    z = bool3.booleanValue();
                } else {
                    z = false;
                }
                Boolean bool4 = (Boolean) menuView2.a.b.e();
                if (bool4 != null) {
                    z4 = bool4.booleanValue();
                }
                // For example, TRUE with a.b unset gives visible (0), and a null incoming value
                // always gives gone (8).
                menuView2.setVisibility((!z4 || !z) ? 8 : 0);
                return;
            case 4:
                QualityLevel qualityLevel = (QualityLevel) obj;
                // A null QualityLevel leaves A as it was instead of clearing it.
                if (qualityLevel != null) {
                    menuView2.A = qualityLevel.b();
                    return;
                }
                return;
            case 5:
                // The string is stored as is, and a null value overwrites B.
                menuView2.B = (String) obj;
                return;
            case 6:
                Boolean bool5 = (Boolean) obj;
                // Only true triggers e(), and false does nothing. obj is unboxed directly, so it
                // must be non-null.
                if (bool5.booleanValue()) {
                    menuView2.e();
                    return;
                }
                return;
            default:
                Boolean bool6 = (Boolean) obj;
                // Looks up the inner ConstraintLayout by resource id and builds a ConstraintSet
                // from it. obj is unboxed directly, so it must be non-null.
                ConstraintLayout constraintLayout = (ConstraintLayout) menuView2.findViewById(2131429682);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.e(constraintLayout);
                // Both arrangements wire the same four child ids against each other, the inner
                // layout and the MenuView. The true case writes 0.5 into e.e0 for two of them and
                // passes 0 to t, while the false case writes 1.0 and skips t.
                if (bool6.booleanValue()) {
                    constraintSet.h(2131428712, 6, 2131429682, 6, 0);
                    constraintSet.h(2131428712, 3, menuView2.getId(), 3, 0);
                    constraintSet.h(2131429687, 6, menuView2.getId(), 6, 0);
                    constraintSet.h(2131429687, 3, 2131428712, 4, 0);
                    constraintSet.h(2131428713, 6, 2131429686, 7, 0);
                    // Reads the parent's id, so the MenuView must be attached to a parent when
                    // this runs, or getId() is called on null.
                    constraintSet.h(2131428713, 3, ((View) menuView2.getParent()).getId(), 3, 0);
                    constraintSet.h(2131429688, 6, 2131429686, 7, 0);
                    constraintSet.h(2131429688, 3, 2131428713, 4, 0);
                    float f = 0.0f;
                    constraintSet.l(2131429688).e.e0 = 0.5f;
                    constraintSet.t(f, 2131429688);
                    constraintSet.l(2131429687).e.e0 = 0.5f;
                    constraintSet.t(f, 2131429687);
                } else {
                    constraintSet.h(2131428712, 6, 2131429682, 6, 0);
                    constraintSet.h(2131428712, 3, menuView2.getId(), 3, 0);
                    constraintSet.h(2131429687, 6, menuView2.getId(), 6, 0);
                    constraintSet.h(2131429687, 7, menuView2.getId(), 7, 0);
                    constraintSet.h(2131429687, 3, 2131428712, 4, 0);
                    constraintSet.h(2131428713, 6, 2131429682, 6, 0);
                    constraintSet.h(2131428713, 3, 2131429687, 4, 0);
                    constraintSet.h(2131429688, 6, menuView2.getId(), 6, 0);
                    constraintSet.h(2131429688, 7, menuView2.getId(), 7, 0);
                    constraintSet.h(2131429688, 3, 2131428713, 4, 0);
                    constraintSet.l(2131429688).e.e0 = 1.0f;
                    constraintSet.l(2131429687).e.e0 = 1.0f;
                }
                // The set is applied to the same layout it was built from, and c(false) follows in
                // both arrangements.
                constraintSet.b(constraintLayout);
                menuView2.c(false);
                return;
        }
    }
}

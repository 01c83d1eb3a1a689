/*
 * Keeps a PlaybackRatesSubmenuView in step with observed values. Kinds 0 and 1 set its visibility
 * from two Booleans, and 2 rebuilds it from a list or calls e() when the list is null. Any other
 * kind checks the entry that b maps the selected string to.
 */
package app.ui.bindings;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaybackRatesSubmenuView;

import java.util.List;

public final class PlaybackRatesObserver implements Observer {
    public final int kind;
    public final PlaybackRatesSubmenuView playbackRatesView;

    public PlaybackRatesObserver(PlaybackRatesSubmenuView playbackRatesSubmenuView, int i) {
        this.kind = i;
        this.playbackRatesView = playbackRatesSubmenuView;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        PlaybackRatesSubmenuView playbackRatesSubmenuView = this.playbackRatesView;
        boolean z = true;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null incoming value counts as true and defers to d.a.e(), with null counting
                // as false.
                Boolean bool2 = (Boolean) playbackRatesSubmenuView.d.a.e();
                boolean booleanValue = bool2 != null ? bool2.booleanValue() : false;
                if (bool != null ? bool.booleanValue() : true) {
                    playbackRatesSubmenuView.setVisibility(booleanValue ? 0 : 8);
                    return;
                } else {
                    playbackRatesSubmenuView.setVisibility(8);
                    return;
                }
            case 1:
                // The view shows only when both values are true. A null incoming value counts as
                // false, and a null d.b.e() counts as true.
                Boolean bool3 = (Boolean) obj;
                boolean z2 = false;
                if (bool3 != null) {
                    z2 = bool3.booleanValue();
                }
                Boolean bool4 = (Boolean) playbackRatesSubmenuView.d.b.e();
                if (bool4 != null) {
                    z = bool4.booleanValue();
                }
                if (!z || !z2) {
                    z = false;
                }
                playbackRatesSubmenuView.setVisibility(z ? 0 : 8);
                return;
            case 2:
                List list = (List) obj;
                if (list == null) {
                    playbackRatesSubmenuView.e();
                    return;
                }
                // c gets the current d.g value alongside the new list, so the selection read from
                // d.g is passed in with every rebuild.
                playbackRatesSubmenuView.c((String) playbackRatesSubmenuView.d.g.e(), list);
                return;
            default:
                String str = (String) obj;
                // The listener is detached while check or clearCheck runs, so the change made here
                // doesn't call back into it, and f is reattached afterwards in both cases.
                playbackRatesSubmenuView.setOnCheckedChangeListener(null);
                Integer num = (Integer) playbackRatesSubmenuView.b.get(str);
                // A null string, or one with no id in b, clears the check; otherwise the mapped id
                // is checked.
                if (str == null || num == null) {
                    playbackRatesSubmenuView.clearCheck();
                } else {
                    playbackRatesSubmenuView.check(num.intValue());
                }
                playbackRatesSubmenuView.setOnCheckedChangeListener(playbackRatesSubmenuView.f);
                return;
        }
    }
}

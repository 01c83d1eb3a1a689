/*
 * Holds a ValneBexSwitchView root with its SwitchCompat and two TextViews, exactly as passed to
 * the constructor. There is no inflate or bind, so nothing here looks views up or checks them for
 * null.
 */
package ch.blick.news.topic.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.topic.ui.settings.ValneBexSwitchView;

public final class ValneBexSwitchViewBinding implements ViewBinding {
    private final ValneBexSwitchView rootView;

    public final SwitchCompat switchView;
    public final TextView subtitle;
    public final TextView title;

    public ValneBexSwitchViewBinding(
            ValneBexSwitchView rootView,
            SwitchCompat switchView,
            TextView subtitle,
            TextView title) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ValneBexSwitchView getRoot() {
        return rootView;
    }
}

package com.jwplayer.ui;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.support.SharedHolder;

public final class GroupVisibilityUpdater {

    /**
     * Restores or hides the view of the given group, depending on whether the group is in the
     * state's visible groups.
     *
     * @param state UiGroupViewMap
     * @param group UiGroup
     */
    public static void updateGroupVisibility(UiGroupViewMap state, UiGroup group) {
        // Groups in SharedHolder.instance are left untouched. Otherwise the group's view must
        // implement ControlsComponent or the cast fails.
        if (!SharedHolder.instance.contains(group)) {
            boolean shouldShow = state.visibleGroups.contains(group);
            ControlsComponent component = (ControlsComponent) state.groupViews.get(group);

            // A visible group whose view does not report hidden gets neither call.
            if (shouldShow && component.isHidden()) {
                component.restore(state);
            } else if (!shouldShow){
                component.hide();
            }
        }
    }
}

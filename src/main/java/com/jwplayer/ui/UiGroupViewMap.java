/*
 * Builds a lookup from each UiGroup to the view that renders it, taken from a
 * ControlsContainerView at construction, and keeps alongside it the callbacks map, an
 * ImageViewLoader and a LifecycleOwner passed in. GroupVisibilityUpdater reads groupViews and
 * visibleGroups from it, casting each view to ControlsComponent and restoring or hiding it by
 * membership in visibleGroups. visibleGroups is not set by the constructor, so it must be assigned
 * before that update runs.
 */
package com.jwplayer.ui;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.support.ImageViewLoader;
import com.jwplayer.ui.views.ControlsContainerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Every view that is created for the UI gets mapped to its corresponding group.
 */
public final class UiGroupViewMap {
    /**
     * Same reference as the components map given to the constructor, stored without copying.
     */
    public final Map groupCallbacks;
    /**
     * Raw map keyed by UiGroup; a group reaching the default branch gets no entry, so get returns
     * null for it.
     */
    public final HashMap groupViews = new HashMap();
    public final ImageViewLoader groupState;
    /**
     * Mutable and null until assigned after construction.
     */
    public HashSet visibleGroups;
    public final LifecycleOwner lifecycleOwner;

    public UiGroupViewMap(ControlsContainerView controlsView, HashMap components, ImageViewLoader groupState, LifecycleOwner lifecycleOwner) {
        // Walks every UiGroup constant, so each listed group gets exactly one entry; the four
        // settings submenus are fetched through getMenuView, and PLAYER_CONTROLS_CONTAINER maps to
        // controlsView itself.
        for (UiGroup group : UiGroup.values()) {
            switch (group) {
                case OVERLAY:
                    groupViews.put(group, controlsView.getOverlayView());
                    break;
                case CONTROLBAR:
                    groupViews.put(group, controlsView.getControlbarView());
                    break;
                case CENTER_CONTROLS:
                    groupViews.put(group, controlsView.getCenterControlsView());
                    break;
                case NEXT_UP:
                    groupViews.put(group, controlsView.getNextUpView());
                    break;
                case SIDE_SEEK:
                    groupViews.put(group, controlsView.getSideSeekView());
                    break;
                case LOGO_VIEW:
                    groupViews.put(group, controlsView.getLogoView());
                    break;
                case ERROR:
                    groupViews.put(group, controlsView.getErrorView());
                    break;
                case PLAYLIST:
                    groupViews.put(group, controlsView.getPlaylistView());
                    break;
                case SETTINGS_MENU:
                    groupViews.put(group, controlsView.getMenuView());
                    break;
                case SETTINGS_QUALITY_SUBMENU:
                    groupViews.put(group, controlsView.getMenuView().getQualitySubmenuView());
                    break;
                case SETTINGS_CAPTIONS_SUBMENU:
                    groupViews.put(group, controlsView.getMenuView().getCaptionsSubmenuView());
                    break;
                case SETTINGS_PLAYBACK_SUBMENU:
                    groupViews.put(group, controlsView.getMenuView().getPlaybackRatesSubmenuView());
                    break;
                case SETTINGS_AUDIOTRACKS_SUBMENU:
                    groupViews.put(group, controlsView.getMenuView().getAudiotracksSubmenuView());
                    break;
                case PLAYER_CONTROLS_CONTAINER:
                    groupViews.put(group, controlsView);
                    break;
                case CASTING_MENU:
                    groupViews.put(group, controlsView.getCastingMenuView());
                    break;
                case CHAPTERS:
                    groupViews.put(group, controlsView.getChaptersView());
                    break;
                case ADS_CONTROL:
                    groupViews.put(group, controlsView.getVastView());
                    break;
                // Groups not listed above are left out of groupViews.
                default:
                    break;
            }
        }
        this.groupCallbacks = components;
        this.groupState = groupState;
        this.lifecycleOwner = lifecycleOwner;
    }
}

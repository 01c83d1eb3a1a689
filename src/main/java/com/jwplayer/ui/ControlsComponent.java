/*
 * Contract for a controls view: show, hide, restore from group state, report hidden.
 */
package com.jwplayer.ui;

public interface ControlsComponent {
    void show();

    void hide();

    void restore(UiGroupViewMap state);

    boolean isHidden();
}

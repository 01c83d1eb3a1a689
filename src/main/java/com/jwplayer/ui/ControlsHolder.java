package com.jwplayer.ui;

import android.os.Handler;

/**
 * A composite object holding the assembled player controls presentation,
 * as well as the objects needed to maintain its functionality.
 */
public final class ControlsHolder {
    /**
     * Plain holder with public fields, each null until a caller assigns it.
     */
    public UiGroupViewMap controls;
    public PlayerUiManager controller;
    public Handler handler;
}

package com.jwplayer.ui.support;

import app.tasks4.ModCountArrayList;

public final class SharedHolder {

    /**
     * A single process-wide list, created when the class loads and shared by every caller.
     */
    public static final ModCountArrayList instance = new ModCountArrayList();

}

package com.jwplayer.ui;

import java.util.ArrayList;

public final class ComponentUtils {

    /**
     * Passes the given visibility to every component in the list.
     */
    public static void setAllVisible(ArrayList<VisibilityToggle> components, boolean visible) {
        // An empty list does nothing; a null list throws NullPointerException.
        for (VisibilityToggle component : components) {
            component.setVisible(visible);
        }
    }
}

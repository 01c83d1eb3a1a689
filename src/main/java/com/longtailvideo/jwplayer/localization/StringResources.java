package com.longtailvideo.jwplayer.localization;

/**
 * Lookup interface for string resources
 */
public interface StringResources {

    /**
     * Each getter returns one display string; implementations choose where it comes from.
     */
    String getPrimaryText();

    String getSecondaryText();

    String getActionText();

    String getCancelText();
}

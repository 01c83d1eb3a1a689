/*
 * Bundles a tint list, a configuration and a theme hash into one value, and records a null theme
 * as hash 0. The class has no equals or hashCode of its own, so two keys compare by identity.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ConfigurationKey {

    public final ColorStateList tint;
    public final Configuration configuration;
    public final int themeHash;

    public ConfigurationKey(ColorStateList tint, Configuration configuration,
                            Resources.Theme theme) {
        this.tint = tint;
        this.configuration = configuration;
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }

}

/*
 * Pairs a Resources object with an optional theme and gives the pair value equality, so it can act
 * as a map or set key.
 */
package app.color;

import android.content.res.Resources;

import java.util.Objects;

public final class ThemedResources {

    public final Resources resources;
    public final Resources.Theme theme;

    public ThemedResources(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ThemedResources that = (ThemedResources) o;
        // Resources must be non-null, or equals throws. The theme may be null, and two null themes
        // count as equal.
        return this.resources.equals(that.resources) && Objects.equals(this.theme, that.theme);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two methods consistent.
        return Objects.hash(resources, theme);
    }

}

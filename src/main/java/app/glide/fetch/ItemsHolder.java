/*
 * Wraps a single list by reference, without copying it.
 */
package app.glide.fetch;

import java.util.List;

public final class ItemsHolder {

    public final List values;

    public ItemsHolder(List values) {
        this.values = values;
    }

}

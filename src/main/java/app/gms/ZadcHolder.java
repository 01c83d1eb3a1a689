/*
 * Holds a single zadc reference in a final field.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zadc;

public final class ZadcHolder {
    public final zadc holder;

    public ZadcHolder(zadc resolver) {
        this.holder = resolver;
    }
}

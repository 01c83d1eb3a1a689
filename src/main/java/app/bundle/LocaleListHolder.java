/*
 * Wraps a LocaleList so that equality, hashing and text form all come from the wrapped list, which
 * lets holders serve as value keys.
 */
package app.bundle;

import android.os.LocaleList;

public final class LocaleListHolder {

    public final LocaleList localeList;

    public LocaleListHolder(LocaleList localeList) {
        this.localeList = localeList;
    }


    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LocaleListHolder)) {
            return false;
        }
        // A null argument fails the instanceof test and returns false. A null wrapped list makes
        // both equals and hashCode throw.
        return localeList.equals(((LocaleListHolder) other).localeList);
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}

/*
 * ArrayList that exposes its protected modCount, so a caller can compare counts to notice
 * structural changes.
 */
package app.tasks4;

import java.util.ArrayList;

public final class ModCountArrayList extends ArrayList {
    public int getModCount() {
        return this.modCount;
    }

    public ModCountArrayList() {
    }

    public ModCountArrayList(int i) {
        super(i);
    }
}

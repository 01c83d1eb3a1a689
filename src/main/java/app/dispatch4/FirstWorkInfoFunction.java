/*
 * Maps a list of work-info records to the WorkInfo of its first element, or returns null when the
 * list is null or empty.
 */
package app.dispatch4;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

public final class FirstWorkInfoFunction implements Function {
    @Override
    public final Object apply(Object input) {
        List list = (List) input;
        if (list == null || list.size() <= 0) {
            return null;
        }
        return ((WorkSpec.WorkInfoPojo) list.get(0)).toWorkInfo();
    }
}

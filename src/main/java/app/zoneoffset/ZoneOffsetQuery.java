/*
 * Wraps ZoneOffset.from as a TemporalQuery, throwing DateTimeException when the accessor carries
 * no offset.
 */
package app.zoneoffset;

import java.time.ZoneOffset;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class ZoneOffsetQuery implements TemporalQuery<ZoneOffset> {
    public ZoneOffsetQuery() {
    }

    @Override
    public ZoneOffset queryFrom(TemporalAccessor accessor) {
        return ZoneOffset.from(accessor);
    }
}

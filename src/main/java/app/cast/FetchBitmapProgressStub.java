/*
 * Holds a zzf publisher inside a zzj subclass. The zzj constructor receives the
 * IFetchBitmapTaskProgressPublisher interface descriptor string, and the publisher stays reachable
 * through a final field.
 */
package app.cast;

import com.google.android.gms.cast.framework.media.internal.zzf;
import com.google.android.gms.cast.framework.media.internal.zzj;

public final class FetchBitmapProgressStub extends zzj {
    public final zzf publisher;

    public FetchBitmapProgressStub(zzf zzfVar) {
        super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
        this.publisher = zzfVar;
    }
}

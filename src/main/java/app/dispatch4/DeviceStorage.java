package app.dispatch4;

import android.content.Context;

import androidx.annotation.DoNotInline;

public abstract class DeviceStorage {

    /**
     * Returns true when the context is in device protected storage
     * ({@link Context#isDeviceProtectedStorage()}).
     */
    @DoNotInline
    public static boolean isDeviceProtectedStorage(Context context) {
        return context.isDeviceProtectedStorage();
    }

}

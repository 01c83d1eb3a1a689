/*
 * Static helpers that read typed values from a Bundle or Parcel by passing an expected class to
 * the class-checked platform overloads. Those overloads exist from API level 33, so callers must
 * run on that level or later.
 */
package app.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.auth0.android.provider.CustomTabsOptions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Typed accessors for Bundle and Parcel values.
 */
public abstract class ParcelCompat {

    /**
     * The raw Class parameter is handed straight through, so the caller must still cast the
     * returned Object.
     */
    public static Object getParcelable(
            Bundle bundle, String key, Class clazz) {
        return bundle.getParcelable(key,clazz);

    }

    public static Object[] getParcelableArray(
            Bundle bundle, String key, Class clazz) {
        return bundle.getParcelableArray(key,clazz);

    }

    public static ArrayList getParcelableArrayList(
            Bundle bundle, String key, Class clazz) {
        return bundle.getParcelableArrayList(key,clazz);

    }

    public static Serializable getSerializable(
            Bundle bundle, String key, Class clazz) {
        return bundle.getSerializable(key,clazz);

    }

    public static SparseArray getSparseParcelableArray(
            Bundle bundle, String key, Class clazz) {
        return bundle.getSparseParcelableArray(key ,clazz);

    }

    public static Parcelable readParcelable(Parcel parcel,
            ClassLoader loader) {
        // The expected class is fixed to CustomTabsOptions; only the loader comes from the caller.
        return parcel.readParcelable(loader,CustomTabsOptions.class);

    }

}

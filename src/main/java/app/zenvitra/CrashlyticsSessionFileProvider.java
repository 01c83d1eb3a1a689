/*
 * Final class implementing NativeSessionFileProvider that declares no members of its own.
 */
package app.zenvitra;

import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;

public final class CrashlyticsSessionFileProvider implements NativeSessionFileProvider {}

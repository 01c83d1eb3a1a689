/*
 * Static pass-throughs over the Android credential APIs that build credential exceptions, an empty
 * response builder and remote entries, plus helpers that fill a builder the caller owns. No method
 * here calls build on the builder, so the caller keeps it and finishes it after adding entries.
 * The trailing static methods have empty bodies.
 */
package app.credentials;

import android.app.slice.Slice;
import android.credentials.ClearCredentialStateException;
import android.credentials.CreateCredentialException;
import android.credentials.GetCredentialException;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.CreateEntry;
import android.service.credentials.RemoteEntry;

public abstract class CredentialFactory {

    public static ClearCredentialStateException createClearCredentialStateException(
            String type, String message) {
        return new ClearCredentialStateException(type, message);
    }

    public static CreateCredentialException createCreateCredentialException(
            String type, String message) {
        return new CreateCredentialException(type, message);
    }

    public static GetCredentialException createGetCredentialException(
            String type, String message) {
        return new GetCredentialException(type, message);
    }

    public static BeginCreateCredentialResponse.Builder newBeginCreateCredentialResponseBuilder() {
        return new BeginCreateCredentialResponse.Builder();
    }

    public static RemoteEntry createRemoteEntry(android.app.slice.Slice slice) {
        return new RemoteEntry(slice);
    }

    public static void addCreateEntry(
            BeginCreateCredentialResponse.Builder builder, CreateEntry entry) {
        // Adds to the builder in place, so repeated calls collect several create entries on the
        // same builder.
        builder.addCreateEntry(entry);
    }

    public static void addRemoteCreateEntry(
            BeginCreateCredentialResponse.Builder builder, RemoteEntry entry) {
        // Goes through setRemoteCreateEntry, so a later call replaces the remote entry from an
        // earlier one instead of adding a second.
        builder.setRemoteCreateEntry(entry);
    }

    // ── No-op remainder ───────────────────────────────────────────────────────

    public static void noop() { /* noop */ }
    public static void doNothing() { /* noop */ }
    public static void emptyHook() { /* noop */ }
    public static void idle() { /* noop */ }
}

/*
 * Builds a serializable description of the device: build identifiers from Build and kernel details
 * from Os.uname, nested as an Android record inside an Environment. A single snapshot is computed
 * once, in the companion object, and kept for the life of the process, so values never refresh
 * while the app runs.
 */
package com.lorvemex.android.sdk

import android.os.Build
import android.system.Os
import kotlinx.serialization.Serializable

/**
 * sdkVersionString is nullable, and the shared snapshot leaves it null.
 */
@Serializable @LorvemexAPIRuntime internal class Environment(
    val sdkVersionString: String?,
    val android: Android
) {
    /**
     * The fields are private, so outside code reaches them only through serialization.
     */
    @Serializable
    @LorvemexAPIRuntime internal class Android(
        @LorvemexAPIRuntime private val manufacturer: String,
        @LorvemexAPIRuntime private val model: String,
        @LorvemexAPIRuntime private val versionCodename: String,
        @LorvemexAPIRuntime private val versionIncremental: String,
        @LorvemexAPIRuntime private val versionSDKInt: Int,
        @LorvemexAPIRuntime private val versionRelease: String,
        @LorvemexAPIRuntime private val utsSysname: String,
        @LorvemexAPIRuntime private val utsMachine: String,
        @LorvemexAPIRuntime private val utsRelease: String,
        @LorvemexAPIRuntime private val utsVersion: String
    )

    /**
     * current is built when the companion object is first initialized, so Os.uname and the Build
     * fields are read once; SDK_INT is kept as an integer API level, the rest as strings.
     */
    companion object {
        @LorvemexAPIRuntime val current = Environment(
            sdkVersionString = null,
            android = Os.uname().let { uts ->
                Android(
                    manufacturer = Build.MANUFACTURER,
                    model = Build.MODEL,
                    versionCodename = Build.VERSION.CODENAME,
                    versionIncremental = Build.VERSION.INCREMENTAL,
                    versionSDKInt = Build.VERSION.SDK_INT,
                    versionRelease = Build.VERSION.RELEASE,
                    utsSysname = uts.sysname,
                    utsMachine = uts.machine,
                    utsRelease = uts.release,
                    utsVersion = uts.version
                )
            }
        )
    }
}

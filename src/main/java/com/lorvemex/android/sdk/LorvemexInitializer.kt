/*
 * Lets the AndroidX App Startup library produce the shared Initialized instance when it runs its
 * initializers at app launch.
 */
package com.lorvemex.android.sdk

import android.content.Context
import androidx.startup.Initializer
import java.lang.ref.WeakReference
import startup.Initialized

@LorvemexAPIRuntime
internal class LorvemexInitializer : Initializer<Initialized> {
    @LorvemexAPIRuntime
    override fun create(context: Context): Initialized {
        // Returns the existing shared instance rather than creating a new one.
        val initialized = Initialized.instance
        WeakReference(context.applicationContext)
        return initialized
    }

    @LorvemexAPIRuntime
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list means no other initializer has to run first.
        return listOf()
    }
}

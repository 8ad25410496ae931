package app

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric

/**
 * What a device does before the app's first activity and Robolectric doesn't: it creates the
 * manifest's androidx.startup InitializationProvider, which attaches ProcessLifecycleOwner to the
 * app. On a device every start is a new process; in this JVM the startup registry and
 * ProcessLifecycleOwner still hold the previous test's app, its observers and its half-done trip to
 * the background, so they are first put back as a new process has them.
 */
fun setUpStartupProvider() {
    // Clears the startup registry left by the previous test, so the provider runs the initializers
    // again instead of finding them done.
    AppInitializer::class.java.getDeclaredMethod("setDelegate", AppInitializer::class.java)
        .apply { isAccessible = true }.invoke(null, null)
    val owner = ProcessLifecycleOwner.get()
    // The values a new process starts with: nothing started or resumed, pause and stop already
    // sent, and a registry with no observers.
    val fresh = mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(owner))
    fresh.forEach { (name, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value) }
    // The authority must match the one the manifest gives the provider.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dramaswipe.app.androidx-startup")
}

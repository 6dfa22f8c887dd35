/*
 * Opens a bundled resource as a stream and reads it through a URL connection instrumented by
 * Firebase Performance, with caching off. A missing resource gives null, and the caller must close
 * the stream.
 */
package app.resources

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

class ResourceLoader {
    fun openResource(path: String): InputStream? {
        // Without a class loader, it reads through the system loader, and that read is not
        // instrumented.
        val classLoader = ResourceLoader::class.java.classLoader ?: return ClassLoader.getSystemResourceAsStream(path)
        val resource = classLoader.getResource(path) ?: return null
        val urlConnection = resource.openConnection().let {
            FirebasePerfUrlConnection.instrument(it) as URLConnection
        }.apply {
            useCaches = false
        }
        return urlConnection.inputStream
    }
}

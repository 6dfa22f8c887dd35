/*
 * Wraps an HTTPS connection as a function that returns its error stream, which can be null.
 */
package app.net.streams

import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

class ErrorStreamProvider(
    private val connection: HttpsURLConnection
) : () -> InputStream? {
    override fun invoke(): InputStream? = connection.errorStream
}

/*
 * Wraps an HTTPS connection as a function returning its input stream; reading it throws
 * IOException on error responses.
 */
package app.net.streams

import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

class InputStreamProvider(
    private val connection: HttpsURLConnection
) : () -> InputStream {
    override fun invoke(): InputStream = connection.inputStream
}

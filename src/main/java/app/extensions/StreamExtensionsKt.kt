/*
 * Reads an InputStream to its end in 4096-byte chunks, appends each chunk to a growing buffer and
 * returns all the bytes. The stream is left open.
 */
package app.extensions

import java.io.ByteArrayOutputStream
import java.io.InputStream

fun InputStream.readBytes(): ByteArray {
    val bytes = ByteArray(4096)
    val baos = ByteArrayOutputStream()
    // The loop runs until read returns -1 at end of stream; only the n bytes actually read are
    // copied each time.
    var n = this.read(bytes)
    while (n != -1) {
        baos.write(bytes, 0, n)
        n = this.read(bytes)
    }
    return baos.toByteArray()
}

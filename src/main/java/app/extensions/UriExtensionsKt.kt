/*
 * Gives a Uri's path with percent-escapes decoded, so "/a%20b" becomes "/a b".
 */
package app.extensions

import android.net.Uri

val Uri.decodedPath: String
    get() = Uri.decode(this.path)

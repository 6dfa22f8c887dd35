package image.cache.keys

import java.io.File
import image.request.Options

/** A [Keyer] that uses a [File]'s path as the cache key. */
class FileCacheKeyer(private val addLastModifiedToFileCacheKey: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options): String? {
        // With the flag on, the key changes when the file changes. For example, "/a.png" modified
        // at 42 gives "/a.png:42".
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}

package image.cache.keys

import android.content.ContentResolver
import android.net.Uri
import image.request.Options
import image.util.configurationKey

/**
 * A [Keyer] that uses an [Uri] as the cache key.
 *
 * Uris with the scheme [ContentResolver.SCHEME_ANDROID_RESOURCE] depend on the device's
 * configuration, so we also need to add it to the key.
 */
class UriCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // The same resource Uri can load different content under another configuration, so it is
        // keyed with the configuration key. Other Uris use only their string form.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.configurationKey()}"
        } else {
            data.toString()
        }
    }
}

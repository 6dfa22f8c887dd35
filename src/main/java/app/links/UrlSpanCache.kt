/*
 * Returns one shared URLSpan per UrlAnnotation.
 */
package app.links

import android.text.style.URLSpan
import text.UrlAnnotation
import java.util.WeakHashMap

class UrlSpanCache {

    private val spanCache = WeakHashMap<UrlAnnotation, URLSpan>()

    fun getUrlSpan(
        urlAnnotation: UrlAnnotation
    ): URLSpan {
        // The WeakHashMap lets an entry drop once its annotation key is no longer strongly
        // referenced.
        return spanCache.getOrPut(urlAnnotation) {
            URLSpan(urlAnnotation.url)
        }
    }
}

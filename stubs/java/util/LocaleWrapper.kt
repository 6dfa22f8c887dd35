// Stands in for the edna chat SDK's (im.threads, not served) locale wrapper around attachBaseContext:
// with no SDK strings to localize, it just runs the attach it is given.
package util

import android.content.Context

object LocaleWrapper {

    fun wrap(context: Context, attach: () -> Unit) {
        attach()
    }
}

/*
 * Wraps a call on MainActivity that makes an Intent from a Context.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import com.yandex.pay.core.ui.MainActivity

object MainActivityIntents {
    fun createIntent(context: Context): Intent {
        return MainActivity.g.a(context)
    }
}

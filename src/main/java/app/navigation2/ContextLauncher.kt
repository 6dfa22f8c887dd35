/*
 * Contract for anything that can start itself given only an Android Context.
 */
package app.navigation2

import android.content.Context

interface ContextLauncher {
    fun launch(context: Context)
}

/*
 * Contract for launching a prepared Intent from a given Activity.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent

interface IntentLauncher {
    fun launch(intent: Intent, activity: Activity)
}
